package app.ui.extensions

import android.graphics.Rect
import android.view.View
import j4.h2_2

/* Insets listener implementation for the view which updates it's padding from the bottom */
internal class BottomInsetsListener : (View, h2_2, Rect) -> h2_2 {
    override fun invoke(view: View, windowInsets: h2_2, originalPadding: Rect): h2_2 {
        // Inset type 2: navigation bars
        val bottomInset = windowInsets.a.i(2).d
        // Built from the original bottom padding, e.g. 16 plus inset 48 gives 64 on every pass,
        // never 112.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            originalPadding.bottom + bottomInset
        )
        return windowInsets
    }
}
