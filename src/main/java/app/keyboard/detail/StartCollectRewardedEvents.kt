/*
 * Routes ad events from the ads interactor into the keyboard detail preview view model.
 * startCollectRewardedEvents collects getUserIntent() with a RewardedEventCollector bound to that
 * view model. Each event is logged, then matched by type: Loaded, Failed, Displayed and
 * UserRewarded each call into the view model, and any other event is ignored. Display and reward
 * both set firstLoad to true before their follow-up work.
 */
package app.keyboard.detail

import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger

private class RewardedEventCollector(
    private val viewModel: KeyboardDetailsPreviewViewModel,
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        AppLogger.debug("[AdsFlow][RewardedEvent] collect " + value)

        // Loaded, Displayed and UserRewarded start a new coroutine in viewModelScope, so emit
        // returns before that work finishes and the next event can be collected. Failed calls
        // completeAction inside emit itself.
        when (value) {
            is AdEvent.Loaded -> {
                viewModel.viewModelScope.launch {
                    viewModel.rewardedAdSuccessLoaded()
                }
            }

            is AdEvent.Failed -> {
                viewModel.completeAction(value.type)
            }

            is AdEvent.Displayed -> {
                viewModel.firstLoad.set(true)

                viewModel.viewModelScope.launch {
                    viewModel.rewardedVideoStarted()
                }
            }

            is AdEvent.UserRewarded -> {
                // On a reward, any running paymentJob is cancelled first. rewardedCompleteShow
                // then runs on the io dispatcher instead of the scope's default one.
                viewModel.paymentJob?.cancel()
                viewModel.firstLoad.set(true)

                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.rewardedCompleteShow()
                }
            }

            else -> {}
        }
    }
}

/**
 * Suspends for as long as getUserIntent() keeps emitting, so the calling coroutine stays busy with
 * collection.
 */
internal suspend fun KeyboardDetailsPreviewViewModel.startCollectRewardedEvents() {
    adsInteractor.getUserIntent().collect(
        RewardedEventCollector(viewModel = this)
    )
}
