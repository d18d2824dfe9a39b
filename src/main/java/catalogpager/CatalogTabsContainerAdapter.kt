package catalogpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.catalog.ui.CatalogTab

/**
 * Pages of the catalog container, one per [CatalogTab] in ordinal order. The tab fragments are
 * named the way the navigation graphs name their destinations and built by the fragment
 * manager's factory.
 */
class CatalogTabsContainerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = CatalogTab.entries.size

    override fun createFragment(position: Int): Fragment {
        val className = when (CatalogTab.entries[position]) {
            CatalogTab.THEMES -> "theme.tab.ThemesTabFragment"
            CatalogTab.WIDGETS -> "app.widgets.WidgetsTabFragment"
            CatalogTab.ICONS -> "app.binding.IconPacksTabFragment"
        }
        return fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, className)
    }
}
