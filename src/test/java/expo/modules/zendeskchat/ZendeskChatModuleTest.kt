package expo.modules.zendeskchat

import android.app.Activity
import expo.modules.kotlin.modules.AppContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.conversationkit.android.internal.rest.model.MessageFieldOptionDto
import zendesk.conversationkit.android.internal.rest.model.MessageItemDto
import zendesk.conversationkit.android.internal.rest.restJson

@RunWith(RobolectricTestRunner::class)
class ZendeskChatModuleTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val module = ZendeskChatModule().apply { appContext = AppContext(activity) }

  private fun call(name: String, vararg args: Pair<String, Any?>) =
    module.definition().functions.getValue(name)(mapOf(*args))

  @Test
  fun startChatInitializesOnce() {
    call("endChat")
    call("startChat", "channelKey" to "a")
    call("startChat", "channelKey" to "b")
    call("endChat")
    repeat(2) { assertEquals("a", shadowOf(activity).nextStartedActivity.getStringExtra("channelKey")) }
  }

  @Test
  fun startChatRejectsBlankKeyAndNoActivity() {
    val error = assertThrows(RuntimeException::class.java) { call("startChat", "channelKey" to " ") }
    assertEquals("Failed to initialize Zendesk: Invalid channel key", error.message)
    module.appContext = AppContext(null)
    assertThrows(IllegalArgumentException::class.java) { call("startChat") }
  }

  @Test
  fun restJsonDecodes() {
    val item = restJson.decodeFromString<MessageItemDto>("""{"title":"t","description":null,
      "actions":[{"type":"a","text":"b","uri":null}],"size":null,"metadata":{"k":1},
      "mediaUrl":null,"mediaType":null}""")
    assertEquals("b", item.actions[0].text)
    assertEquals(mapOf("k" to JsonPrimitive(1)), item.metadata)
    assertThrows(SerializationException::class.java) { restJson.decodeFromString<MessageFieldOptionDto>("{}") }
  }
}
