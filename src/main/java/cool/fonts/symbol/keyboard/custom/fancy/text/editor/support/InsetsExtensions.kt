package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Edge-to-edge helpers: a screen's root view is padded by the system bars, so its content is not
 * drawn under the status and navigation bars.
 */

/** Pads the view by the system bars and the keyboard (ime), keeping its own padding under them. */
class InsetsListener : OnApplyWindowInsetsListener {
    private val initialPadding = WeakHashMap<View, IntArray>()

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val start = initialPadding.getOrPut(view) {
            intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        view.updatePadding(
            left = start[0] + bars.left,
            top = start[1] + bars.top,
            right = start[2] + bars.right,
            bottom = start[3] + bars.bottom,
        )
        return insets
    }

    companion object {
        val instance: InsetsListener = InsetsListener()
    }
}

fun View.applyInsets(insets: OnApplyWindowInsetsListener) {
    ViewCompat.setOnApplyWindowInsetsListener(this, insets)
    ViewCompat.requestApplyInsets(this)
}

fun View.applyWindowInsets() = applyInsets(InsetsListener.instance)

fun View.adjustInsets() = applyWindowInsets()

fun View.setupView() = applyWindowInsets()

fun View.setupRootView() = applyWindowInsets()

fun Fragment.setupRootView(view: View) = view.applyWindowInsets()

fun Fragment.setupWindowInsets(view: View) = view.applyWindowInsets()

fun Fragment.applyWindowInsets(view: View) = view.applyWindowInsets()

/**
 * Runs onShown each time the screen comes to the front (resumed) and onHidden each time it leaves
 * it (paused), for as long as the fragment's view exists.
 */
fun Fragment.observeVisibility(onHidden: () -> Unit, onShown: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = onShown()

        override fun onPause(owner: LifecycleOwner) = onHidden()
    })
}

/** Runs onForeground when the screen is started and onBackground when it is stopped. */
fun Fragment.observeForegroundState(onBackground: () -> Unit, onForeground: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = onForeground()

        override fun onStop(owner: LifecycleOwner) = onBackground()
    })
}
