package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.lifecyclecallbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0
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
    private val listener: f0,
    private val backStackListener: FragmentManager.m,
    private val hostFragment: Fragment
) : DefaultLifecycleObserver {

    /**
     * hostFragment must be a NavHostFragment. Otherwise the cast throws ClassCastException after
     * both listeners have already been removed.
     */
    override fun g(owner: LifecycleOwner) {
        fragmentManager.o.remove(listener)
        // When m is null, only listener is removed.
        fragmentManager.m?.remove(backStackListener)
        (hostFragment as NavHostFragment).lifecycle.c(this)
    }
}
