/*
 * Ties a window-focus listener to a fragment's lifecycle, sharing the listener through a mutable
 * Ref held by the code that creates the observer. ON_CREATE attaches one listener to the
 * fragment's view, ON_RESUME reports focus as true, and ON_DESTROY detaches the listener and the
 * observer itself. Clearing the Ref on destroy lets a later ON_CREATE register a fresh listener.
 */
package ui.focus

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

private class FragmentFocusObserver(
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener?>,
    private val fragment: Fragment,
    private val callback: (Boolean) -> Unit,
    private val lifecycle: Lifecycle,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The null check keeps repeated ON_CREATE events from attaching duplicate
                // listeners.
                if (listenerRef.element == null) {
                    val listener = WindowFocusListener(callback)
                    listenerRef.element = listener
                    // If the view does not exist yet, the listener is stored in the Ref but not
                    // attached.
                    fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(listener)
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                callback(true)
            }

            Lifecycle.Event.ON_STOP -> {
            }

            Lifecycle.Event.ON_DESTROY -> {
                fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(listenerRef.element)
                lifecycle.removeObserver(this)
                // Cleared after removal so the Ref no longer holds the listener.
                listenerRef.element = null
            }

            else -> {}
        }
    }
}
