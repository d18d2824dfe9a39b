/*
 * Shows a Material alert with title and message strings chosen by the caller. The positive button
 * runs the caller's action through PositiveButtonListener, and the negative button only dismisses
 * the dialog.
 */
package app.ui.extensions

import android.content.Context
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal fun Context.showLocationAlert(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveAction: () -> Unit
) {
    val alertBuilder = MaterialAlertDialogBuilder(this)
    alertBuilder.setTitle(title)
    alertBuilder.setMessage(message)
    // The button labels are fixed string resources, so only the title, message and action change
    // from call to call.
    alertBuilder.setPositiveButton(R.string.widgets_location_alert_button_positive, PositiveButtonListener(positiveAction))
    alertBuilder.setNegativeButton(R.string.widgets_location_alert_button_negative, NegativeButtonListener())
    // The dialog is created and shown at once, and no reference to it is kept, so this code cannot
    // dismiss it later.
    alertBuilder.create().show()
}

/** Runs the caller's action when the positive button is pressed. */
internal class PositiveButtonListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}

/** The negative button only closes the alert. */
internal class NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
