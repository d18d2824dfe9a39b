package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.progressdialog

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** A modal spinner over a screen while it works; [dialog] is the one shown, null when none. */
class ProgressDialogHelper {

    var dialog: Dialog? = null

    fun show(fragment: Fragment, title: String) {
        if (dialog?.isShowing == true) return
        val context = fragment.requireContext()
        dialog = AlertDialog.Builder(context)
            .setTitle(title.ifEmpty { null })
            .setView(ProgressBar(context))
            .setCancelable(false)
            .show()
    }
}
