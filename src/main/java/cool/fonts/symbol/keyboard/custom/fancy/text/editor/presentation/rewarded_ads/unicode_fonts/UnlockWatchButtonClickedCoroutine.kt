/*
 * Handles a tap on the watch button. It marks the state as in progress, restarts collection of
 * rewarded events in the view model scope on the io dispatcher, and then asks the ads interactor
 * to load an ad for the unicode font placement.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import rewardunlock.StartCollectRewardedEventsAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnlockWatchButtonClickedCoroutine(
    private val viewModel: UnlockUnicodeFontsByRewardViewModel,
) {

    suspend fun run() {
        viewModel.mutableState.update { it.copy(hasProgress = true) }

        // The previous collecting job is cancelled before a new one starts, so repeated taps leave
        // only one collector running.
        viewModel.job?.cancel()
        viewModel.job = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            StartCollectRewardedEventsAction(viewModel).run()
        }

        viewModel.adsInteractor.loadAd(activity = null, adPlacement = "unicode_font_from_app")
    }
}
