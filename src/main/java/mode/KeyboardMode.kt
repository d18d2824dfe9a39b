package mode

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation

/**
 * The keyboard pages the IME can show. toInt is the value kept in the 4-bit mode field of the
 * keyboard state.
 */
enum class KeyboardMode(private val value: Int) {
    CHARACTERS(0),
    EDITING(1),
    SYMBOLS(2),
    SYMBOLS2(3),
    NUMERIC(4),
    NUMERIC_ADVANCED(5),
    PHONE(6),
    PHONE2(7),
    EMOJI(8),
    STICKER_FONTS(9);

    fun toInt(): Int = value

    companion object {
        fun fromInt(value: Int): KeyboardMode = entries.firstOrNull { it.value == value } ?: CHARACTERS
    }
}

object KeyboardModes {
    /** Fancy fonts are typed only into plain text fields (not passwords, e-mails or addresses). */
    fun supportsFonts(variation: KeyVariation): Boolean = variation == KeyVariation.NORMAL
}
