/*
 * A lifecycle observer for the host fragment. When the observed owner is destroyed, it removes an
 * attach listener and a back-stack listener from the given FragmentManager and then unregisters
 * itself from the host fragment's lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.lifecyclecallbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment

/**
 * Removes the given listeners from the fragment manager and stops
 * observing the host fragment's lifecycle.
 *
 */
class CurrentActivityListener(
    private val fragmentManager: FragmentManager,
    private val listener: FragmentOnAttachListener,
    private val backStackListener: FragmentManager.OnBackStackChangedListener,
    private val hostFragment: Fragment
) : DefaultLifecycleObserver {

    /**
     * The cast throws ClassCastException if hostFragment is not a NavHostFragment. Removing the
     * observer stops any further callbacks to it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        fragmentManager.removeFragmentOnAttachListener(listener)
        fragmentManager.removeOnBackStackChangedListener(backStackListener)
        (hostFragment as NavHostFragment).lifecycle.removeObserver(this)
    }
}
