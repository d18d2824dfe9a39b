package app.ui.extensions

import android.graphics.Rect
import android.view.View
import j4.h2_2

/* Insets listener implementation for the view which updates it's paddings both from the top
and from the bottom */
internal class TopBottomInsetsListener : (View, h2_2, Rect) -> h2_2 {
    /**
     * Side padding stays as the view has it; top and bottom are rebuilt from the original, e.g. 8
     * plus 24 gives 32 on every pass.
     */
    override fun invoke(view: View, windowInsets: h2_2, originalPadding: Rect): h2_2 {
        // Inset type 1: status bars
        val topInset = windowInsets.a.i(1).b
        // Inset type 2: navigation bars
        val bottomInset = windowInsets.a.i(2).d
        view.setPadding(
            view.paddingLeft,
            originalPadding.top + topInset,
            view.paddingRight,
            originalPadding.bottom + bottomInset
        )
        return windowInsets
    }
}
