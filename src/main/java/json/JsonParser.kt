package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** The app's JSON codec: one shared kotlinx Json that ignores unknown keys. */
class JsonParser private constructor(private val json: Json) {
    fun <T> decode(text: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, text)

    fun <T> encode(value: T, serializer: SerializationStrategy<T>): String = json.encodeToString(serializer, value)

    companion object {
        val instance = JsonParser(Json { ignoreUnknownKeys = true })
    }
}
