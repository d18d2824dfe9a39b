/*
 * Forwards each banner alert type from the view model as a ShowBannerAlert event, then cancels the
 * view model's rewarded ad error job.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BannerAlertCollector(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest drops a still-running handler when a newer type arrives.
        viewModel.getBannerAlertFlow().collectLatest { type ->
            viewModel.handleEvent(scope, Event.ShowBannerAlert(type))
            // Stop the related collection once a banner alert has been shown
            viewModel.rewardedAdErrorsJob?.cancel()
        }
    }
}
