/*
 * Asks the view model to close the dialog when a touch is released on the view this listener is
 * attached to.
 */
package app.keyboard.detail

import android.view.MotionEvent
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog

class DialogTouchListener(
    val dialog: KeyboardDetailsPreviewBottomSheetDialog
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dialog.viewModel.closeDialog()
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false
    }

}
