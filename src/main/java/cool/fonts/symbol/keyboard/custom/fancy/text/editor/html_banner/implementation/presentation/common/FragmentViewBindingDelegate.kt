package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A delegate that synchronously creates a binding object for a layout file associated with [fragment].
 *
 * @param viewBinder a function to invoke for creating a binding, often a generated binding's bind method.
 * @param T the generated binding class associated with the layout file.
 */
internal class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBinder: (View) -> T,
    val onDestroyBinding: ((T) -> Unit)? = null
) {

    /**
     * Cached per view and cleared when the view lifecycle is destroyed, so a recreated view gets a
     * new binding.
     */
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                private val viewLifecycleOwnerLiveDataObserver =
                    Observer<LifecycleOwner?> {
                        // Null while the fragment has no view. Each new view lifecycle gets its
                        // own destroy observer.
                        val viewLifecycleOwner = it ?: return@Observer

                        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // Throws if a callback is set but the binding was never read for
                                // this view.
                                onDestroyBinding?.invoke(requireNotNull(binding))
                                binding = null

                            }
                        })
                    }

                override fun onCreate(owner: LifecycleOwner) {
                    // Registered for the fragment's lifetime and removed in onDestroy, so the
                    // forever observer does not outlive the fragment.
                    fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
                }
            }
        )
    }

    // Creates the binding on first access for the current view and caches it
    inline operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = binding
        if (current != null) {
            return current
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Fails only when the view lifecycle is DESTROYED. viewLifecycleOwner itself throws when
        // there is no view.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        val created = viewBinder(thisRef.requireView())
        binding = created
        return created
    }
}
