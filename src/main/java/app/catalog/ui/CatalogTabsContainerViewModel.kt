/*
 * Keeps the selected catalog tab in a state flow that is restored from the saved state handle and
 * written back to it, with THEMES as the default. Collecting that flow in init logs each tab,
 * sends a matching analytics event and notifies the ad host.
 */
package app.catalog.ui

import ads.events.AdPlacementEvent
import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events6.CustomEvent
import app.state.AdHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class CatalogTabsContainerViewModel(
    private val savedState: SavedStateHandle,
    private val analyticInteractor: AnalyticsTracker,
    private val adsInteractor: AdHost,
) : ViewModel() {

    companion object {
        private const val KEY_SELECTED_TAB = "CatalogSelectedTab"
    }

    /**
     * StateFlow skips equal values, so selecting the current tab again sends no analytics or ad
     * event. The restored or default tab is reported once when collection starts.
     */
    private val selectedTabFlow = MutableStateFlow(
        savedState.get<CatalogTab>(KEY_SELECTED_TAB) ?: CatalogTab.THEMES
    )
    val selectedTabState = selectedTabFlow.asStateFlow()

    /** Switches active tab and saves it */
    fun selectTab(tab: CatalogTab) {
        selectedTabFlow.value = tab
        // Writing to the handle under KEY_SELECTED_TAB lets the selection survive process
        // recreation.
        savedState[KEY_SELECTED_TAB] = tab
    }

    init {
        viewModelScope.launch {
            selectedTabFlow.collect { tab ->
                AppLogger.tag("TAB")
                AppLogger.i("Catalog current tab -> $tab")

                val eventName = when (tab) {
                    CatalogTab.WIDGETS -> "tab_widgets_tapped"
                    CatalogTab.THEMES -> "tab_themes_tapped"
                    CatalogTab.ICONS -> "tab_icons_tapped"
                }

                analyticInteractor.track(CustomEvent(eventName))
                adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_CHANGE_AD_TAP)
            }
        }
    }
}
