package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands each window focus change of the fragment's view to [onFocusChanged] (true: the window got
 * the focus back) for as long as the view exists; [onDestroy] runs when the view goes away.
 * Call it from onViewCreated.
 */
fun Fragment.observeWindowFocusChange(onDestroy: () -> Unit, onFocusChanged: (Boolean) -> Unit) {
    val observer = view?.viewTreeObserver ?: return
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onFocusChanged(hasFocus) }
    observer.addOnWindowFocusChangeListener(listener)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (observer.isAlive) observer.removeOnWindowFocusChangeListener(listener)
            onDestroy()
        }
    })
}

/** As above, with nothing to do when the view goes away. */
fun Fragment.observeWindowFocusChange(onFocusChanged: (Boolean) -> Unit) =
    observeWindowFocusChange({}, onFocusChanged)

/** The same as [observeWindowFocusChange], under the names other screens use. */
fun Fragment.observeWindowFocus(onFocusChanged: (Boolean) -> Unit) = observeWindowFocusChange(onFocusChanged)

fun Fragment.doOnWindowFocusChanged(onFocusChanged: (Boolean) -> Unit) = observeWindowFocusChange(onFocusChanged)
