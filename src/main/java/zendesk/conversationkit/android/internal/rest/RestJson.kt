package zendesk.conversationkit.android.internal.rest

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule

/**
 * Metadata values are read and written as JSON elements.
 */
internal val restJson = Json {
    serializersModule = SerializersModule { contextual(Any::class) { JsonElement.serializer() } }
}
