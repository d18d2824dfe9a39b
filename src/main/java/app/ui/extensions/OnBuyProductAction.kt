package app.ui.extensions

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

/* Posted once the target view has focus: shows the keyboard for it */
internal class OnBuyProductAction(
    private val activity: FragmentActivity,
    private val window: Window,
    private val targetView: View
) : Runnable {
    override fun run() {
        createInsetsController(activity, window, targetView).show(WindowInsetsCompat.Type.ime())
    }
}
