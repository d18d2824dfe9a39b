package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/* Insets listener implementation for the view which updates it's padding from the top */
internal class TopInsetsListener : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(view: View, windowInsets: WindowInsetsCompat, originalPadding: Rect): WindowInsetsCompat {
        // Inset type 1: status bars
        val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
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
