/*
 * On start, reports a back-from-background ad placement only when the startup flag is set and a
 * rewarded ad was shown.
 */
package app.consent

import ads.events.AdPlacementEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.start(viewModel: MainActivityViewModel) {
    if (viewModel.isStartupChecked) {
        if (viewModel.isRewardedAdShown) {
            viewModel.adsInteractor.onPlacementChanged(AdPlacementEvent.APP_BACK_FROM_BACKGROUND)
        }
    }
    // Always cleared afterwards.
    viewModel.isStartupChecked = false
}
