package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The block gets the padding captured here, before any insets arrive, so each inset pass adds to
 * that fixed base instead of to padding an earlier pass already changed.
 */
internal fun View.applyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Keep the original padding so the insets are added to it instead of replacing it
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block.invoke(view, insets, initialPadding)
    }
    if (isAttachedToWindow) {
        // Ask for the insets to be dispatched again
        requestApplyInsets()
    } else {
        // A detached view has no window to take insets from, so it is left to an attach-state
        // listener.
        addOnAttachStateChangeListener(
            AttachStateListener()
        )
    }
}

/**
 * Let insets listener to apply padding to the bottom of the view
 *
 * This listener will set padding bottom to the view, adding
 * the navigation bars' bottom inset to the view's original bottom padding
 * */
internal fun View.applyBottomInsets() {
    applyWindowInsets(BottomInsetsListener())
}

/**
 * Let insets listener to apply padding to the top of the view
 *
 * This listener will set padding top to the view, adding
 * the status bars' top inset to the view's original top padding
 * */
internal fun View.applyTopInsets() {
    applyWindowInsets(TopInsetsListener())
}

/**
 * Let insets listener to apply padding both to the top and bottom of the view
 *
 * This listener will set padding top and bottom to the view, adding the status bars' top inset
 * and the navigation bars' bottom inset to the view's original top and bottom paddings
 * */
internal fun View.applyTopBottomInsets() {
    applyWindowInsets(TopBottomInsetsListener())
}
