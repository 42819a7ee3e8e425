/*
 * Shared REST Json instance; its contextual serializer for Any reads and writes such values as
 * JsonElement.
 */
package zendesk.conversationkit.android.internal.rest

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule

internal val restJson = Json {
    serializersModule = SerializersModule { contextual(Any::class) { JsonElement.serializer() } }
}
