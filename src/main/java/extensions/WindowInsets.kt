package extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import insets.InsetsCallback

/**
 * Hands each window-insets pass to [callback] with the view's own padding as it was before any
 * insets (so a callback can add the insets to it rather than to its last result).
 */
fun View.applyWindowInsets(callback: InsetsCallback) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> callback(view, insets, initialPadding) }
    ViewCompat.requestApplyInsets(this)
}
