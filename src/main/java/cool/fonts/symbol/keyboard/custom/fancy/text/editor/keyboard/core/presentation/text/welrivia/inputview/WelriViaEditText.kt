/*
 * Hands this field's own input connection to a keyboard listener when input starts. startInput
 * makes the field focusable, requests focus, then passes a StickerInputConnection wrapping this
 * field and the shared EditorInfo to connectionListener.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.keyboard.text2.KeyboardActionListener
import app.welrivia.StickerInputConnection

class WelriViaEditText(context: Context, attrs: AttributeSet?): AppCompatEditText(context, attrs) {

    /**
     * Created on first use and then reused by every startInput call.
     */
    private val editorInfo by lazy { EditorInfo() }

    var connectionListener: KeyboardActionListener? = null

    companion object {
        const val NO_VALUE = 0

        fun WelriViaEditText.startInput() {
            isFocusable = true
            isFocusableInTouchMode = true

            requestFocus()

            // Does nothing when no connectionListener is set.
            this.connectionListener?.onStartInput(StickerInputConnection(this), editorInfo, true)
        }
    }
}
