package expo.modules.zendeskchat

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

class ZendeskChatModule : Module() {
    // Set once the Zendesk SDK has finished initializing
    @Volatile
    private var isSDKInitialized = false

    override fun definition() = ModuleDefinition {
        Name("ZendeskChat")

        // Rejects when no activity is current, since messaging is shown on that activity.
        AsyncFunction("startChat") { payload: StartZendeskChatPayload ->
            val activity = appContext.currentActivity 
                ?: throw IllegalArgumentException("ZendeskChat requires a current activity to function. Ensure the app is in the foreground.")

            // After the first successful init, later calls open messaging without initializing
            // again.
            if (isSDKInitialized) {
                try {
                    Zendesk.getInstance().messaging.showMessaging(activity)
                } catch (e: Exception) {
                    throw RuntimeException("Failed to start chat: ${e.message}")
                }
            } else {
                // Messaging opens only from the success callback, once the SDK is ready.
                Zendesk.initialize(
                    activity,
                    payload.channelKey,
                    { _ ->
                        isSDKInitialized = true
                        try {
                            Zendesk.getInstance().messaging.showMessaging(activity)
                        } catch (e: Exception) {
                             throw RuntimeException("Failed to start chat after init: ${e.message}")
                        }
                    },
                    { error ->
                        throw RuntimeException("Failed to initialize Zendesk: ${error.message}")
                    },
                    DefaultMessagingFactory()
                )
            }
        }

        AsyncFunction("endChat") {
            try {
                // Before initialization, endChat does nothing and completes normally.
                if (isSDKInitialized) {
                    Zendesk.getInstance().logoutUser(
                        { 
                            // Successfully logged out
                        },
                        { error ->
                            throw RuntimeException("Failed to log out: ${error.message}")
                        }
                    )
                }
            } catch (e: Exception) {
                throw RuntimeException("Error ending Zendesk chat: ${e.message}")
            }
        }
    }
}
