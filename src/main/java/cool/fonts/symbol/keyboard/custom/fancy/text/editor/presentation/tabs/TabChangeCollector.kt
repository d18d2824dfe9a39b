/*
 * Reacts to each tab that the view model's selected-tab flow emits. It logs the tab, sends the
 * matching tapped event to analyticInteractor, then reports a tab change placement to
 * adsInteractor. It keeps no state of its own.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import ads.events.AdPlacementEvent
import app.analytics.events6.CustomEvent
import kotlinx.coroutines.flow.FlowCollector
import app.main.MainTab

internal class TabChangeCollector(
    private val viewModel: MainTabsViewModel
) : FlowCollector<MainTab> {
    override suspend fun emit(value: MainTab) {
        val log = logging.AppLogger
        log.tag("TAB")
        log.log("current tab -> $value")

        when (value) {
            MainTab.FONTS -> {
                viewModel.analyticInteractor.setUserSegment(CustomEvent("tab_fonts_tapped"))
            }

            MainTab.KEYBOARDS -> {
                viewModel.analyticInteractor.setUserSegment(CustomEvent("tab_keyboards_tapped"))
            }

            MainTab.CATALOG -> {
                viewModel.analyticInteractor.setUserSegment(CustomEvent("tab_catalog_tapped"))
            }
        }

        // ads
        viewModel.adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_CHANGE_AD_TAP)
    }
}
