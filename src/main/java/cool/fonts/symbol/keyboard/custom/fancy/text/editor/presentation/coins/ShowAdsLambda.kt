/*
 * Shows progress, restarts the rewarded-event collector, then requests an ad for the get_coins
 * placement.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import androidx.lifecycle.viewModelScope
import coins2.StartCollectRewardedEventsJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShowAdsLambda(
    private val viewModel: CoinsViewModel,
) {
    suspend operator fun invoke() {
        viewModel._stateFlow.update { it.copy(hasProgress = true) }
        // Cancels the old collector first; the new one runs in viewModelScope, so it outlives this
        // call.
        viewModel.pendingJob?.cancel()
        viewModel.pendingJob = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            StartCollectRewardedEventsJob(viewModel).run()
        }

        viewModel.adsInteractor.loadAd(activity = null, adPlacement = "get_coins")
    }
}
