/*
 * Listens to rewarded-ad events from the coins view model's ads interactor and updates that view
 * model. run suspends while the event flow is collected, handing each event to
 * RewardedEventCollector. The collector logs it and reacts by type: a reward starts the completion
 * work, load and display clear the progress flag, a failure goes to handleRewardedError, and other
 * events are ignored.
 */
package coins2

import ads.events.AdEvent
import app.analytics.events5.RewardedVideoStartWatchingEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.RewardedCompleteCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.AppLogger

class StartCollectRewardedEventsJob(private val viewModel: CoinsViewModel) {
    suspend fun run() {
        // Returns only when the flow completes; cancelling the calling coroutine stops collection.
        viewModel.adsInteractor.getUserIntent().collect(RewardedEventCollector(viewModel))
    }

    private class RewardedEventCollector(private val viewModel: CoinsViewModel) : FlowCollector<AdEvent> {
        override suspend fun emit(event: AdEvent) {
            AppLogger.log("[AdsFlow][RewardedEvent] collect $event")
            when (event) {
                is AdEvent.UserRewarded -> {
                    AppLogger.log("[Coins] onRewardedCompleteShow")
                    // Any job held in pendingJob is cancelled before the reward completion work is
                    // launched on the IO dispatcher.
                    viewModel.pendingJob?.cancel()
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                        RewardedCompleteCoroutine(viewModel)
                    }
                }
                is AdEvent.Loaded -> {
                    viewModel._stateFlow.update {
                        it.copy(hasProgress = false)
                    }
                }
                is AdEvent.Failed -> {
                    viewModel.handleRewardedError(event.type)
                }
                is AdEvent.Displayed -> {
                    AppLogger.log("[Coins] onRewardedVideoStarted")
                    // Display clears progress just as Loaded does, then tracks the video-start
                    // event for the get-coins placement.
                    viewModel._stateFlow.update {
                        it.copy(hasProgress = false)
                    }
                    viewModel.analyticInteractor.track(
                        RewardedVideoStartWatchingEvent(
                            "1",
                            AppPlacementValue.GET_COINS.sourceName,
                            null
                        )
                    )
                }
                else -> {}
            }
        }
    }
}
