/*
 * A text field that an in-app keyboard can type into. When asked for input focus, it makes itself
 * focusable, takes focus, and hands its listener a connection wrapping itself plus editor info.
 * The editor info is built lazily on the first focus request. Its id, input type and initial
 * selection therefore reflect that moment and are reused on later requests.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.welrivia

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.InputConnectionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.support.EditTextInputConnection

class WelriViaEditText(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatEditText(context, attributeSet) {

    /**
     * Receives the connection on every focus request; while null, requestInputFocus only takes
     * focus.
     */
    var connectionListener: InputConnectionListener? = null

    // Editor info handed to the connection listener when input focus is requested.
    private val editorInfo by lazy {
        EditorInfo().apply {
            imeOptions = EditorInfo.IME_ACTION_NONE
            actionId = EditorInfo.IME_ACTION_NONE
            fieldId = this@WelriViaEditText.id
            inputType = this@WelriViaEditText.inputType
            fieldName = "${context.packageName}.WelriViaEditText"
            packageName = context.packageName
            // Selection bounds are read once, when the lazy value is first built, not on each
            // focus request.
            initialSelStart = selectionStart
            initialSelEnd = selectionEnd
        }
    }

    fun requestInputFocus(systemFocusRequest: Boolean = true) {
        // Focusability is turned on before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        connectionListener?.onConnectionChanged(
            connection = EditTextInputConnection(this),
            info = editorInfo,
            systemFocusRequest = systemFocusRequest
        )
    }
}
