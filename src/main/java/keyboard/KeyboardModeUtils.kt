package keyboard

import android.text.InputType

object KeyboardModeUtils {

    /**
     * True when the editor's input class (the InputType class bits the keyboard keeps from the
     * EditorInfo) is a text field; number, phone and date-time fields are not text layouts.
     */
    fun isTextLayout(inputClass: Int): Boolean = inputClass == InputType.TYPE_CLASS_TEXT
}
