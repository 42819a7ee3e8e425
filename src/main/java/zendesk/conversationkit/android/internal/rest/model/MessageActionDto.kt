package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

/**
 * An action of a message item.
 */
@Serializable
internal data class MessageActionDto(
    val type: String,
    val text: String,
    val uri: String?
)
