package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.json

import app.stream.segment.SegmentUrl
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Declares no constructor parameters and holds no state: a JSON string becomes a SegmentUrl (Gson
 * accepts only adapters, serializers and deserializers in registerTypeAdapter).
 */
class SegmentPathJsonDeserializer : JsonDeserializer<SegmentUrl> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SegmentUrl =
        SegmentUrl(json.asString)
}
