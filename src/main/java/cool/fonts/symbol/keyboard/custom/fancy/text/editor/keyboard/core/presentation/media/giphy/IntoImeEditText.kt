/*
 * An edit text that offers itself to an InputConnectionListener as the place where keyboard input
 * goes. notifyListener hands over a new connection that wraps this view, together with an
 * EditorInfo that describes it as a search field. disableFocus makes the view unfocusable and
 * sends nulls to detach it. Both calls pass the sync flag through unchanged, and both do nothing
 * while no listener is set.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.InputConnectionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.support.EditTextInputConnection

class IntoImeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    // Describes this search field to the keyboard when it takes over input
    private val editorInfo: EditorInfo by lazy {
        EditorInfo().apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            actionId = EditorInfo.IME_ACTION_SEARCH
            fieldId = id
            inputType = this@IntoImeEditText.inputType
            fieldName = this@IntoImeEditText.context.packageName + ".GifSearchEditText"
            packageName = this@IntoImeEditText.context.packageName
            hintText = hint
            initialSelStart = selectionStart
            initialSelEnd = selectionEnd
        }
    }

    var connectionListener: InputConnectionListener? = null

    fun disableFocus(sync: Boolean = true) {
        isFocusable = false
        isFocusableInTouchMode = false
        connectionListener?.updateConnection(null, null, sync)
    }

    fun notifyListener(sync: Boolean = true) {
        // Each call creates a new connection but reuses the same cached EditorInfo.
        connectionListener?.updateConnection(
            EditTextInputConnection(this),
            editorInfo,
            sync
        )
    }
}
