package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/* Insets listener implementation for the view which updates it's paddings both from the top
and from the bottom */
internal class TopBottomInsetsListener : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    /**
     * Side padding stays as the view has it; top and bottom are rebuilt from the original, e.g. 8
     * plus 24 gives 32 on every pass.
     */
    override fun invoke(view: View, windowInsets: WindowInsetsCompat, originalPadding: Rect): WindowInsetsCompat {
        // Inset type 1: status bars
        val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Inset type 2: navigation bars
        val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(
            view.paddingLeft,
            originalPadding.top + topInset,
            view.paddingRight,
            originalPadding.bottom + bottomInset
        )
        return windowInsets
    }
}
