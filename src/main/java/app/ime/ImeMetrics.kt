/*
 * Exposes the keyboard size as doubles, a settable font size multiplier, and the touch and visible
 * bounds.
 */
package app.ime

import android.graphics.Rect

interface ImeMetrics {
    val keyboardHeight: Double

    var fontSizeMultiplier: Double

    val keyboardWidth: Double

    val desiredTouchBounds: Rect
    val desiredVisibleBounds: Rect
}
