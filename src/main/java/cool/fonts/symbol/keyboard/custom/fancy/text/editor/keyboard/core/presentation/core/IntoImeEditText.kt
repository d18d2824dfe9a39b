/*
 * An EditText that, when asked to restart input, hands a listener its own input connection
 * together with search-action editor settings.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import connection.IntoImeInputConnection
import listener.InputConnectionListener

class IntoImeEditText(
  context: Context,
  attr: AttributeSet?
) : AppCompatEditText(context, attr) {

  var connectionListener: InputConnectionListener? = null

  /**
   * Built on the first restart and reused after that, so later changes to hint, input type or
   * selection are not reflected in it.
   */
  private val editorInfo: EditorInfo by lazy {
    EditorInfo().also {
      it.imeOptions = EditorInfo.IME_ACTION_SEARCH
      it.actionId = EditorInfo.IME_ACTION_SEARCH
      it.fieldId = this.id
      it.inputType = this.inputType
      it.fieldName = this.context.packageName + ".GifSearchEditText"
      it.packageName = this.context.packageName
      it.hintText = this.hint
      it.initialSelStart = this.selectionStart
      it.initialSelEnd = this.selectionEnd
    }
  }

  fun restartInputConnection() {
    // Does nothing until a listener is set, and each call wraps this view in a new connection.
    connectionListener?.run {
      restartInput(IntoImeInputConnection(this@IntoImeEditText), editorInfo, true)
    }
  }
}
