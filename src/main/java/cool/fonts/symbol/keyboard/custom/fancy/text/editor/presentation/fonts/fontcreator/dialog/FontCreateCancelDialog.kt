/*
 * Shows a message with confirm and decline buttons that call onCancelConfirmed or onCancelDeclined
 * on the parent fragment; closing the dialog by back press or an outside tap calls neither.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** Asks whether to leave the font creator and lose the drawing; the answer goes to the parent [Listener]. */
class FontCreateCancelDialog : DialogFragment() {

    interface Listener {
        fun onCancelConfirmed()
        fun onCancelDeclined()
    }

    /**
     * Looked up on each click, so a parent that doesn't implement Listener makes both buttons only
     * close the dialog.
     */
    private val listener: Listener? get() = parentFragment as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.font_create_cancel_message)
            .setPositiveButton(R.string.font_create_cancel_confirm) { _, _ -> listener?.onCancelConfirmed() }
            .setNegativeButton(R.string.font_create_cancel_decline) { _, _ -> listener?.onCancelDeclined() }
            .create()
}
