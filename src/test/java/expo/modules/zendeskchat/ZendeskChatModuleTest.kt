/*
 * Robolectric tests drive ZendeskChatModule through the stub host's function map and check how
 * restJson decodes a message item. Each call passes named arguments and a promise that appends
 * resolved values or rejection messages to settled, so assertions read outcomes in call order.
 * Started activities are read back from the activity's shadow in launch order.
 */
package expo.modules.zendeskchat

import android.app.Activity
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.AppContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.conversationkit.android.internal.rest.model.MessageItemDto
import zendesk.conversationkit.android.internal.rest.restJson

@RunWith(RobolectricTestRunner::class)
class ZendeskChatModuleTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val module = ZendeskChatModule().apply { appContext = AppContext(activity) }

  private val settled = mutableListOf<Any?>()

  private fun call(name: String, vararg args: Pair<String, Any?>) =
    module.definition().functions.getValue(name)(mapOf(*args), object : Promise {
      override fun resolve(value: Any?) { settled += value }
      override fun reject(code: String, message: String?, cause: Throwable?) { settled += message }
    })

  @Test
  fun startChatInitializesOnce() {
    call("endChat")
    call("startChat", "channelKey" to "a")
    call("startChat", "channelKey" to "b")
    call("endChat")
    // Expects two launches that both carry "a", so the second startChat must not reinitialize with
    // "b".
    repeat(2) { assertEquals("a", shadowOf(activity).nextStartedActivity.getStringExtra("channelKey")) }
    // All four calls, including endChat before any start, are expected to resolve with null.
    assertEquals(List(4) { null }, settled)
  }

  @Test
  fun startChatRejectsBlankKeyAndNoActivity() {
    call("startChat", "channelKey" to " ")
    assertEquals(listOf("Failed to initialize Zendesk: Invalid channel key"), settled)
    module.appContext = AppContext(null)
    // With no current activity and no channelKey given, startChat is expected to throw directly
    // instead of rejecting the promise.
    assertThrows(IllegalArgumentException::class.java) { call("startChat") }
  }

  @Test
  fun restJsonDecodes() {
    val item = restJson.decodeFromString<MessageItemDto>("""{"title":"t","description":null,"actions":[],
      "size":null,"metadata":{"k":1},"mediaUrl":null,"mediaType":null}""")
    assertEquals("{k=1}", item.metadata.toString())
  }
}
