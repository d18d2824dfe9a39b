/*
 * When the child back stack changes, reports the first fragment in the manager's list to the
 * tracker; an empty list reports nothing.
 */
package app.screen.tracking

import androidx.fragment.app.FragmentManager

internal class BackStackTopListener(
    private val fragmentManager: FragmentManager,
    private val tracker: ScreenStateActivityCallback
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val topFragment = fragmentManager.fragments.firstOrNull() ?: return
        tracker.updateScreenState(topFragment)
    }
}
