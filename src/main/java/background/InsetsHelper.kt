package background

import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** Reads the system insets the keyboard window has to leave free (the navigation bar). */
object InsetsHelper {
    fun toInsets(windowInsets: WindowInsets): Insets =
        WindowInsetsCompat.toWindowInsetsCompat(windowInsets).getInsets(WindowInsetsCompat.Type.navigationBars())
}
