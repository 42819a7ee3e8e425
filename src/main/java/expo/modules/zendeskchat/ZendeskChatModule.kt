/*
 * Exposes an Expo module named ZendeskChat with two async calls: one opens the Zendesk messaging
 * screen and one logs the user out. startChat initializes the SDK on first use with the payload's
 * channel key, then shows messaging from the current activity. Once the shared volatile flag is
 * set, later calls skip initialization. endChat logs out only when that flag is set and otherwise
 * resolves at once. Failures reach JavaScript either as ERR_ZENDESK promise rejections or as
 * thrown exceptions.
 */
package expo.modules.zendeskchat

import expo.modules.kotlin.Promise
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

        // Throws before any SDK call if no activity is current, because both initialization and
        // showMessaging are given that activity.
        AsyncFunction("startChat") { payload: StartZendeskChatPayload, promise: Promise ->
            val activity = appContext.currentActivity 
                ?: throw IllegalArgumentException("ZendeskChat requires a current activity to function. Ensure the app is in the foreground.")

            if (isSDKInitialized) {
                try {
                    Zendesk.getInstance().messaging.showMessaging(activity)
                    promise.resolve(null)
                } catch (e: Exception) {
                    throw RuntimeException("Failed to start chat: ${e.message}")
                }
            } else {
                // Initialization is asynchronous, so the promise is settled in one of these
                // callbacks and not when initialize returns. Until the success callback sets the
                // flag, each call takes this branch again.
                Zendesk.initialize(
                    activity,
                    payload.channelKey,
                    { _ ->
                        isSDKInitialized = true
                        // The flag is set before showing messaging, so a later call skips
                        // initialization even if this show fails.
                        try {
                            Zendesk.getInstance().messaging.showMessaging(activity)
                            promise.resolve(null)
                        } catch (e: Exception) {
                            promise.reject("ERR_ZENDESK", "Failed to start chat after init: ${e.message}", e)
                        }
                    },
                    { error ->
                        promise.reject("ERR_ZENDESK", "Failed to initialize Zendesk: ${error.message}", error)
                    },
                    DefaultMessagingFactory()
                )
            }
        }

        AsyncFunction("endChat") { promise: Promise ->
            try {
                if (isSDKInitialized) {
                    // The promise settles in logoutUser's callbacks, so the catch below only sees
                    // exceptions thrown while making the call itself.
                    Zendesk.getInstance().logoutUser(
                        { 
                            promise.resolve(null)
                        },
                        { error ->
                            promise.reject("ERR_ZENDESK", "Failed to log out: ${error.message}", error)
                        }
                    )
                } else promise.resolve(null)
            } catch (e: Exception) {
                throw RuntimeException("Error ending Zendesk chat: ${e.message}")
            }
        }
    }
}
