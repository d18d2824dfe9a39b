/*
 * Confirms deleting a font: the positive button sends the id stored under KEY_ID to
 * onFontDeleteConfirmed, and any other way of closing calls onDismissRequested on the parent
 * fragment, if that fragment implements Listener.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** Asks before deleting the font whose id is in the arguments; the parent [Listener] gets the answer. */
class DeleteFontDialog : DialogFragment() {

    interface Listener {
        fun onDismissRequested()
        fun onFontDeleteConfirmed(id: Long)
    }

    private val listener: Listener? get() = parentFragment as? Listener

    /**
     * Set before the listener is called, since AlertDialog dismisses itself after a button click
     * and onDismiss must then not report a dismissal.
     */
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_fonts_delete_message)
            .setPositiveButton(R.string.my_fonts_delete_confirm) { _, _ ->
                confirmed = true
                // requireArguments throws if the dialog was created without arguments.
                listener?.onFontDeleteConfirmed(requireArguments().getLong(KEY_ID))
            }
            .setNegativeButton(R.string.my_fonts_delete_cancel, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) listener?.onDismissRequested()
    }

    companion object {
        private const val KEY_ID = "DELETE_FONT_DIALOG_ARGUMENTS"
    }
}
