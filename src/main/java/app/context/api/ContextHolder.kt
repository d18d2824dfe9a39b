/*
 * Exposes a mutable, nullable Android Context property for implementers.
 */
package app.context.api

import android.content.Context

interface ContextHolder {
    var context: Context?
}
