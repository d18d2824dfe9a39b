package app.ui.extensions

import android.graphics.Rect
import android.view.View
import j4.h2_2

/* Insets listener implementation for the view which updates it's padding from the top */
internal class TopInsetsListener : (View, h2_2, Rect) -> h2_2 {
    override fun invoke(view: View, windowInsets: h2_2, originalPadding: Rect): h2_2 {
        // Inset type 1: status bars
        val topInset = windowInsets.a.i(1).b
        // Built from the original top padding, e.g. 8 plus inset 24 gives 32 on every pass, never
        // 56.
        view.setPadding(
            view.paddingLeft,
            originalPadding.top + topInset,
            view.paddingRight,
            view.paddingBottom
        )
        return windowInsets
    }
}
