package app.ui.extensions

import android.content.Context
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import tc.b_2

internal fun Context.showLocationAlert(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveAction: () -> Unit
) {
    val alertBuilder = b_2(this, 0)
    alertBuilder.e(title)
    alertBuilder.b(message)
    // Both button labels are fixed location-alert strings; only the positive button runs the
    // caller's action.
    alertBuilder.d(R.string.widgets_location_alert_button_positive, PositiveButtonListener(positiveAction))
    alertBuilder.c(R.string.widgets_location_alert_button_negative, NegativeButtonListener())
    alertBuilder.a().show()
}
