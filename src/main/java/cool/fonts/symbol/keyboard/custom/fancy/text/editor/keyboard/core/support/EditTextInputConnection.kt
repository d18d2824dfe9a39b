package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.support

import android.text.Editable
import android.widget.EditText
import android.view.inputmethod.BaseInputConnection

/**
 * An input connection onto an edit text inside the keyboard itself (the GIF search field,
 * StickerFont's field): what the keyboard commits, deletes or selects through it goes straight into
 * that field's text.
 */
class EditTextInputConnection(private val editText: EditText) : BaseInputConnection(editText, true) {
    override fun getEditable(): Editable? = editText.text
}
