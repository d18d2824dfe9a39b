/*
 * An AppCompatEditText that can hand a new EditTextInputConnection wrapping itself, together with
 * an EditorInfo, to connectionListener whenever requestInputFocus is called.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText

import ime.InputConnectionListener

import input.EditTextInputConnection

class WelriViaEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    var connectionListener: InputConnectionListener? = null

    /**
     * This is lazy, so inputType and imeOptions are copied once, on the first requestInputFocus,
     * and later changes to the field's types are not picked up.
     */
    private val editorInfo: EditorInfo by lazy {
        EditorInfo().apply {
            inputType = this@WelriViaEditText.inputType
            imeOptions = this@WelriViaEditText.imeOptions
        }
    }

    companion object {
        /** Makes the field focusable, focuses it and hands its connection to the listener. */
        @JvmStatic
        fun requestInputFocus(text: WelriViaEditText) {
            // The flags come first because requestFocus does nothing on a view that is not
            // focusable.
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            text.requestFocus()
            text.connectionListener?.onInputConnectionChanged(EditTextInputConnection(text), text.editorInfo, true)
        }
    }
}
