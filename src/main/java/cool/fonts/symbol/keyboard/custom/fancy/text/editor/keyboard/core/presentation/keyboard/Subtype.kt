/*
 * Describes one typing language decoded from JSON and maps each keyboard mode to the three layouts
 * the keyboard is built from, returned as main, modifier and extension in that order. Locales pass
 * through LocaleSerializer as plain strings. charactersLayout matters only for the modes that fall
 * to the else branch, and every other mode uses fixed layout names.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard

import app.keyboard.compose.LayoutTypeWrapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import mode.KeyboardMode
import java.util.Locale

/**
 * A language the keyboard types (from assets ime/config.json): its locale, its currency set and
 * the characters layout it is typed with (one of layoutMaps).
 */
@Serializable
data class Subtype(
    val id: Int,
    @Serializable(with = LocaleSerializer::class)
    val locale: Locale,
    val currencySetName: String,
    val charactersLayout: String,
    val layoutMaps: List<SubtypeLayoutMap> = emptyList(),
) {
    /**
     * The layouts a keyboard mode is built from: the main layout, the modifier layout (the bottom
     * row and the rows around it) and the extension rows put above.
     */
    fun layoutsFor(mode: KeyboardMode): Triple<LayoutTypeWrapper, LayoutTypeWrapper, LayoutTypeWrapper> {
        // One extension wrapper is shared by every branch, so no mode gets extension rows other
        // than the layout named empty.
        val extension = LayoutTypeWrapper(LayoutType.EXTENSION, "empty")
        // Modes not listed, the characters mode among them, take the else branch: for DEFAULT that
        // is CHARACTERS with qwerty over CHARACTERS_MOD default.
        return when (mode) {
            // The two symbol pages pair the western layout with their own modifier layout, unlike
            // the numeric and phone pages.
            KeyboardMode.SYMBOLS -> Triple(
                LayoutTypeWrapper(LayoutType.SYMBOLS, "western"),
                LayoutTypeWrapper(LayoutType.SYMBOLS_MOD, "default"),
                extension,
            )
            KeyboardMode.SYMBOLS2 -> Triple(
                LayoutTypeWrapper(LayoutType.SYMBOLS2, "western"),
                LayoutTypeWrapper(LayoutType.SYMBOLS2_MOD, "default"),
                extension,
            )
            // Numeric and phone modes keep the characters modifier layout under their own main
            // layout.
            KeyboardMode.NUMERIC -> Triple(
                LayoutTypeWrapper(LayoutType.NUMERIC, "default"),
                LayoutTypeWrapper(LayoutType.CHARACTERS_MOD, "default"),
                extension,
            )
            KeyboardMode.NUMERIC_ADVANCED -> Triple(
                LayoutTypeWrapper(LayoutType.NUMERIC_ADVANCED, "default"),
                LayoutTypeWrapper(LayoutType.CHARACTERS_MOD, "default"),
                extension,
            )
            KeyboardMode.PHONE -> Triple(
                LayoutTypeWrapper(LayoutType.PHONE, "default"),
                LayoutTypeWrapper(LayoutType.CHARACTERS_MOD, "default"),
                extension,
            )
            KeyboardMode.PHONE2 -> Triple(
                LayoutTypeWrapper(LayoutType.PHONE2, "default"),
                LayoutTypeWrapper(LayoutType.CHARACTERS_MOD, "default"),
                extension,
            )
            else -> Triple(
                LayoutTypeWrapper(LayoutType.CHARACTERS, charactersLayout),
                LayoutTypeWrapper(LayoutType.CHARACTERS_MOD, "default"),
                extension,
            )
        }
    }

    companion object {
        /**
         * Fallback subtype with id -1, whose only layout map names the same layout as its
         * charactersLayout.
         */
        val DEFAULT = Subtype(
            id = -1,
            locale = Locale("en"),
            currencySetName = "dollar",
            charactersLayout = "qwerty",
            layoutMaps = listOf(SubtypeLayoutMap("qwerty")),
        )
    }
}

/** Locales are written as their language ("en"), compared the way the settings name them. */
object LocaleSerializer : KSerializer<Locale> {
    /**
     * A primitive string descriptor makes a locale appear in JSON as a bare string, not as an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING)

    /**
     * Locale.toString joins language, country and variant with underscores, e.g. en_US, while a
     * language-only locale gives just en.
     */
    override fun serialize(encoder: Encoder, value: Locale) {
        encoder.encodeString(value.toString())
    }

    /**
     * The whole string is taken as the language, e.g. en gives Locale(en), which equals DEFAULT's
     * locale.
     */
    override fun deserialize(decoder: Decoder): Locale = Locale(decoder.decodeString())
}
