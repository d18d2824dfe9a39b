/*
 * Supplies three ViewPager2 pages, each created as a new fragment: themes, widgets and icon packs,
 * in that order.
 */
package tabs2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.IconPacksTabFragment
import app.widgets.WidgetsTabFragment
import theme.tab.ThemesTabFragment

class EffectsPagerAdapter(supportFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(supportFragmentManager, lifecycle) {

    override fun getItemCount() = 3

    /**
     * FragmentStateAdapter calls this on demand for each position. Anything outside 0 to 2 throws
     * IllegalStateException through error.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ThemesTabFragment()
            1 -> WidgetsTabFragment()
            2 -> IconPacksTabFragment()
            else -> error("Unknown tab position")
        }
    }

    companion object
}
