package keyboardmode

import android.text.InputType
import app.keyboard.presentation.ImeOptionFlags

/**
 * Reads the editor's input class from the keyboard state word.
 */
object KeyboardModeFlags {
    /** True for text fields (input class bits 41-44 hold TYPE_CLASS_TEXT); number, phone and date fields are not. */
    fun isEnabled(options: ImeOptionFlags): Boolean =
        options.getRegion(41, 15L) == InputType.TYPE_CLASS_TEXT
}
