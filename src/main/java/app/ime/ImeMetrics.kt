package app.ime

import android.graphics.Rect

interface ImeMetrics {
    /**
     * Sizes are Double here, while ImeHost reports keyboard height as Float.
     */
    fun getKeyboardHeight(): Double

    fun getFontSizeMultiplier(): Double

    fun getKeyboardWidth(): Double

    val desiredTouchBounds: Rect
    val desiredVisibleBounds: Rect
}
