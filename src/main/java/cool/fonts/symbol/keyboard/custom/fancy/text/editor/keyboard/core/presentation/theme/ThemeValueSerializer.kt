package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import q50.e_2
import q50.j_2

class ThemeValueSerializer : KSerializer<ThemeValue> {
    override val descriptor: SerialDescriptor = j_2.a("ThemeValue", e_2.i_2.a)

    override fun serialize(encoder: Encoder, value: ThemeValue) {
        encoder.encodeString(value.toString())
    }

    /**
     * Inverse of serialize: fromString must accept every string that ThemeValue.toString produces
     * for the round trip to hold.
     */
    override fun deserialize(decoder: Decoder): ThemeValue {
        return ThemeValue.fromString(decoder.decodeString())
    }
}
