// Stand-in for the messaging SDK: messaging opens as an activity given the channel key.
package zendesk.android

import android.content.Context
import android.content.Intent
import zendesk.messaging.android.DefaultMessagingFactory

class Messaging(private val channelKey: String) {
  fun showMessaging(context: Context) = context.startActivity(Intent().putExtra("channelKey", channelKey))
}

class Zendesk(val messaging: Messaging) {
  fun logoutUser(success: () -> Unit, failure: (Throwable) -> Unit) = success()

  companion object {
    private lateinit var instance: Zendesk

    fun getInstance() = instance

    // The factory argument is ignored here, whereas the Zendesk SDK uses it to build messaging.
    fun initialize(context: Context, channelKey: String, success: (Zendesk) -> Unit,
                   failure: (Throwable) -> Unit, factory: DefaultMessagingFactory) {
      if (channelKey.isBlank()) return failure(IllegalArgumentException("Invalid channel key"))
      instance = Zendesk(Messaging(channelKey))
      success(instance)
    }
  }
}
