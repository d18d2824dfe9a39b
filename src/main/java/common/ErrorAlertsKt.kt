package common

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** An alert for [errorType]; closing it, by its button or otherwise, runs [onClose]. */
fun Fragment.showErrorAlert(errorType: ErrorType, onClose: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.popup_common_error_title)
        .setMessage(errorType.messageRes)
        .setPositiveButton(R.string.base_ok) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onClose() }
        .show()
}

/** The plain "something went wrong" alert with one button that closes it. */
fun Fragment.showDefaultAlert() {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.popup_common_error_title)
        .setMessage(R.string.popup_common_error_in_keyboard_description)
        .setPositiveButton(R.string.base_ok) { dialog, _ -> dialog.dismiss() }
        .show()
}
