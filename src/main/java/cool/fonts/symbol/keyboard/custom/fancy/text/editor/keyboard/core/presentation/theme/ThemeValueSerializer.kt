/*
 * Converts a ThemeValue to and from one string by writing value.toString() and reading it back
 * through ThemeValue.fromString, so those two must agree on the text form.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

class ThemeValueSerializer : KSerializer<ThemeValue> {
    /**
     * Declared as a primitive string, so each ThemeValue is stored as one plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ThemeValue", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ThemeValue) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): ThemeValue {
        return ThemeValue.fromString(decoder.decodeString())
    }
}
