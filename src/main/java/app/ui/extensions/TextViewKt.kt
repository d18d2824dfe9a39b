package app.ui.extensions

import android.widget.TextView

/**
 * Calls leave the text unchanged whatever value is passed.
 */
internal fun TextView.setTextValue(
    value: String
) {
    // Intentionally does nothing
}
