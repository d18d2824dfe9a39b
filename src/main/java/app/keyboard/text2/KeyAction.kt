package app.keyboard.text2

import app.keyboard.presentation.KeyboardConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData

/**
 * What a key types once computed: its kind, its code (a character's code point, or a negative
 * code for the keyboard's own actions) and its label.
 */
interface KeyAction : KeyboardConfig {
    val type: KeyType
    val code: Int
    val label: String

    /** The text the key types, or its label when isForDisplay and the key types no text. */
    fun asString(isForDisplay: Boolean): String

    companion object {
        val PLACEHOLDER: KeyAction = BasicTextKeyData(KeyType.PLACEHOLDER, 0, "")
        val space: KeyAction = BasicTextKeyData(KeyType.CHARACTER, 32, " ")
        val backspace: KeyAction = BasicTextKeyData(KeyType.ENTER_EDITING, -5, "delete")
        /** A long press on space shows the input method picker (-211). */
        val LONG_PRESS_SPACE: KeyAction = BasicTextKeyData(KeyType.FUNCTION, -211, "show_input_method_picker")
        /** A long press on shift locks caps (-14). */
        val LONG_PRESS_SHIFT: KeyAction = BasicTextKeyData(KeyType.LOCK, -14, "shift_lock")
    }
}
