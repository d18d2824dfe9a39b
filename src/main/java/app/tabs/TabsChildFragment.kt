package app.tabs

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment

/**
 * Base fragment for child screens inside the tabs container. Provides a helper
 * to access the parent [MainTabsContainerFragment].
 */
abstract class TabsChildFragment(contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    /**
     * Walks up parentFragment links, starting from this fragment, until a
     * MainTabsContainerFragment is found.
     */
    fun findTabsContainer(): MainTabsContainerFragment {
        var current: Fragment? = this
        while (current != null && current !is MainTabsContainerFragment) {
            current = current.parentFragment
        }
        // If there is no such ancestor, current is null and this cast throws.
        return current as MainTabsContainerFragment
    }

}
