/*
 * Reports the themes-tab scroll ad placement to the view model's ads interactor; it suspends, so
 * it must run inside a coroutine.
 */
package theme.category

import ads.events.AdPlacementEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsViewModel

suspend fun ThemeCategoryItemsViewModel.onScrollForAds() {
    adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_THEMES_AD_SCROLL)
}
