/*
 * Collects the ads interactor's user-intent flow for the setup view model and suspends for as long
 * as that flow emits. A reward or a display marks the view model initialized and launches a
 * follow-up action in the view model's scope. A load clears the progress flag, a failure passes
 * the ad type to showAd, and other events are ignored.
 */
package actions

import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.OnRewardedCompleteShowAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.OnRewardedVideoStartedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

internal class RewardedEventsCollectLambda(private val viewModel: ObleNexSetupViewModel) : suspend (CoroutineScope) -> Unit {

	class RewardedEventCollector(private val viewModel: ObleNexSetupViewModel) : FlowCollector<AdEvent> {
		override suspend fun emit(event: AdEvent) {
			AppLogger.log("[AdsFlow][RewardedEvent] collect $event")
			when (event) {
				is AdEvent.UserRewarded -> {
					// Any pending update job is cancelled before the reward completion action is
					// launched on the io dispatcher.
					viewModel.updateJob?.cancel()
					viewModel.initialized = true
					viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
						OnRewardedCompleteShowAction(viewModel)()
					}
				}
				is AdEvent.Loaded -> viewModel.state.update { it.copy(hasProgress = false) }
				is AdEvent.Failed -> viewModel.showAd(event.type)
				is AdEvent.Displayed -> {
					// A display only launches the video-started action in the view model scope,
					// without choosing a dispatcher.
					viewModel.initialized = true
					viewModel.viewModelScope.launch {
						OnRewardedVideoStartedAction(viewModel)()
					}
				}
				else -> {}
			}
		}

	}

	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.adsInteractor.getUserIntent().collect(RewardedEventCollector(viewModel))
	}
}
