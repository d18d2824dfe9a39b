package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/* Insets listener implementation for the view which updates it's padding from the bottom */
internal class BottomInsetsListener : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(view: View, windowInsets: WindowInsetsCompat, originalPadding: Rect): WindowInsetsCompat {
        // Inset type 2: navigation bars
        val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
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
