package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import app.main.MainTab
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

/**
 * Back on the fonts tab goes to the first tab (the start of nav_graph_tabs): selectTab updates
 * currentTab, whose collector in the tabs container selects it in the bottom navigation.
 */
internal fun MainTabsViewModel.onBackPressed() {
    selectTab(MainTab.entries.first())
}
