/*
 * Watches an activity-level fragment manager for NavHostFragment attachments and hooks each host's
 * child fragment manager, so that attached children and back stack changes update the tracker. The
 * two listeners are built first and registered on the child manager. They are then handed to a
 * destroy observer on the host's lifecycle, which removes both together.
 */
package app.screen.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.NavHostFragment

internal class NavHostAttachListener(
    private val tracker: ScreenStateActivityCallback
) : FragmentOnAttachListener {
    override fun onAttachFragment(
        manager: FragmentManager,
        containerFragment: Fragment
    ) {
        // Other fragments attached at this level are ignored; only navigation hosts get child
        // listeners.
        if (containerFragment is NavHostFragment) {
            val childFragmentManager = containerFragment.childFragmentManager

            val fragmentTrackingListener = FragmentTrackingListener(tracker)
            childFragmentManager.addFragmentOnAttachListener(fragmentTrackingListener)

            val backStackListener = BackStackTopListener(
                fragmentManager = childFragmentManager,
                tracker = tracker
            )
            childFragmentManager.addOnBackStackChangedListener(backStackListener)

            // Unregisters both listeners once the host fragment is destroyed
            val destroyObserver = ScreenStateActivityCallback.NavHostDestroyObserver(
                fragmentManager = childFragmentManager,
                fragmentTrackingListener = fragmentTrackingListener,
                backStackListener = backStackListener,
                fragment = containerFragment
            )
            containerFragment.lifecycle.addObserver(destroyObserver)
        }
    }
}
