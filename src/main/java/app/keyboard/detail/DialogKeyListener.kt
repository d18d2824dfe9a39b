/*
 * Turns a released back key in the preview dialog into the view model's close request and consumes
 * it. Other keys, and the back key's down event, return false and are left to the dialog.
 */
package app.keyboard.detail

import android.content.DialogInterface
import android.view.KeyEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog

class DialogKeyListener(
    val dialog: KeyboardDetailsPreviewBottomSheetDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.viewModel.closeDialog()
            true
        } else {
            false
        }
    }
}
