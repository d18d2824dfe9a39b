package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import android.view.View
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
    val root = view ?: return
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onFocusChanged(hasFocus) }
    // The window's observer is reachable only while the view is attached (the view is already
    // detached when its lifecycle is destroyed), so the listener follows attach and detach.
    if (root.isAttachedToWindow) root.viewTreeObserver.addOnWindowFocusChangeListener(listener)
    root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
    })
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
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
