package app.ui.extensions

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/* Keeps the snackbar above the navigation bar: its bottom margin is the original one plus the bar's inset */
internal class SnackbarInsetsListener(private val bottomMargin: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bottomInset = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = bottomMargin + bottomInset
            view.layoutParams = params
        }
        return insets
    }
}
