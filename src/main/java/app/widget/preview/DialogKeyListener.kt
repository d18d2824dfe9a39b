/*
 * Turns a released Back key in a dialog into the preview view model's close action and consumes
 * it. Every other key or key-down event passes through unhandled.
 */
package app.widget.preview

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(
    private val owner: WidgetPreviewFragment
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) {
            return false
        }
        owner.viewModel.onCloseAction()
        return true
    }
}
