/*
 * Creates a new tab fragment for each catalog pager position. The page count and the mapping from
 * position to tab both follow CatalogTab's entry order, so reordering the enum reorders the pages.
 */
package catalogpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.IconPacksTabFragment
import app.catalog.ui.CatalogTab
import app.widgets.WidgetsTabFragment
import theme.tab.ThemesTabFragment

/**
 * Pages of the catalog container, one per [CatalogTab] in ordinal order.
 */
class CatalogTabsContainerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = CatalogTab.entries.size

    /**
     * The when covers every entry, so a new CatalogTab entry will not compile until it is given a
     * fragment here.
     */
    override fun createFragment(position: Int): Fragment = when (CatalogTab.entries[position]) {
        CatalogTab.THEMES -> ThemesTabFragment()
        CatalogTab.WIDGETS -> WidgetsTabFragment()
        CatalogTab.ICONS -> IconPacksTabFragment()
    }
}
