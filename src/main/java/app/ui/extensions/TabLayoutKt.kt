package app.ui.extensions

import com.google.android.material.tabs.TabLayout

fun TabLayout.addTabSelectedListener(tabSelected: (TabLayout.Tab) -> Unit) {
    object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let(tabSelected)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }.also {
        addOnTabSelectedListener(it)
    }
}

fun TabLayout.selectTab(
    position: Int
) = run {
    // Update the selector only when another tab is requested
    if (position != selectedTabPosition) {
        // Requires direct tab selection
        selectTab(getTabAt(position), true)
    }
}

/**
 * Tabs are rebuilt only when titles differ in content or order from tabValues; when they match,
 * existing listeners and selection stay and currentTabPosition is not applied.
 */
fun TabLayout.setTabs(
    tabValues: List<String>,
    currentTabPosition: Int,
    onSelectTabClicked: (Int) -> Unit
) {
    // Check does the TabLayout already built up?
    // Check is the TabLayout not up to date and therefore should be updated now
    val existingTabs = if (tabCount > 0) {
        (0 until tabCount).map { index ->
            requireNotNull(getTabAt(index))
        }
    } else {
        emptyList()
    }
    val existingTabValues = existingTabs.map {
        // Tab values equals tab titles in current implementation
        // a missing title counts as an empty string
        it.text?.toString() ?: ""
    }
    if (existingTabValues != tabValues) {
        // TabLayout content requires update
        removeAllTabs()
        // Each click listener keeps its build-time index, which equals the tab's position because
        // tabs are added in order.
        tabValues.forEachIndexed { index, tabValue ->
            val tab = newTab()
            tab.text = tabValue
            // Intercepting the tab click action
            tab.view.setOnClickListener(
                TabClickListener(
                    this,
                    index,
                    tab,
                    onSelectTabClicked
                )
            )
            // Assign the content tab into tab view
            addTab(tab, index, index == currentTabPosition)
        }
    }
}
