/*
 * Forwards every fragment attached to the watched manager straight to the tracker, which maps it
 * to a navigation state and emits it.
 */
package app.screen.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class FragmentTrackingListener(
    private val tracker: ScreenStateActivityCallback
) : FragmentOnAttachListener {
    override fun onAttachFragment(manager: FragmentManager, fragment: Fragment) {
        tracker.updateScreenState(fragment)
    }
}
