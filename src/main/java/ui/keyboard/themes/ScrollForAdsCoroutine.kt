/*
 * Sends the keyboard-themes tab's ad-scroll placement event to the view model's ads interactor
 * each time the suspending invoke runs.
 */
package ui.keyboard.themes

import ads.events.AdPlacementEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel

internal class ScrollForAdsCoroutine(
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke() {
        viewModel.adsInteractor.handleEvent(AdPlacementEvent.TAB_KEYBOARD_THEMES_AD_SCROLL)
    }
}
