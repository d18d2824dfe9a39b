/*
 * Turns each ads load state emission into a rewarded ad error dialog, logs the value, and sends it
 * to the view model as a ShowRewardedError event.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel.Event
import ads.events.AdErrorType
import app.ads5.AdErrorDialog
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class RewardedAdErrorsCollector(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.adsInteractor.getLoadState().collect {
            AppLogger.log("[AdsFlow][AppFlow] rewardedAdErrorEventFlow collect $it")
            // Only NO_NETWORK gets the no-connection dialog; every other value falls back to no
            // ads available.
            val adDialog = when (it) {
                AdErrorType.NO_NETWORK -> AdErrorDialog.NoConnection
                else -> AdErrorDialog.NoAdsAvailable
            }
            viewModel.handleEvent(
                scope, Event.ShowRewardedError(adDialog)
            )
        }
    }
}
