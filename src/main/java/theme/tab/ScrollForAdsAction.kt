/*
 * Reports the themes-tab ad-scroll placement to the view model's ad host when invoked.
 */
package theme.tab

import ads.events.AdPlacementEvent

class ScrollForAdsAction(private val viewModel: ThemesTabViewModel) {

    suspend operator fun invoke() {
        viewModel.adsInteractor.onPlacementChanged(
            placementEvent = AdPlacementEvent.TAB_THEMES_AD_SCROLL
        )
    }

}
