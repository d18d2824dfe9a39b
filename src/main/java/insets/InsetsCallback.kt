package insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Applies window insets to a view: gets the view, the insets and the view's padding from before
 * any insets, and returns the insets for the children.
 */
typealias InsetsCallback = (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
