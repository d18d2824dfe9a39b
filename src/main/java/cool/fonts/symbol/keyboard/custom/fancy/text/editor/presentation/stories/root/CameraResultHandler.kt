/*
 * Gives each tab of a TabLayoutMediator its text, resolving the StoriesTab title string through
 * the fragment.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the stories screen's tabs after their [StoriesTab] page.
 */
class CameraResultHandler(
    private val fragment: StoriesRootFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position is taken as the StoriesTab ordinal: 0 is TEMPLATES and 1 is HIGHLIGHTS. A
        // position past the entries throws.
        tab.text = fragment.getString(StoriesTab.entries[position].title)
    }
}
