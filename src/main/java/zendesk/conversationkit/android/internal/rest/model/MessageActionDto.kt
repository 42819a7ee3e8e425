/*
 * Serializable REST shape of a message action, whose uri may be null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageActionDto(
    val type: String,
    val text: String,
    val uri: String?
)
