/*
 * Turns ad events from adsInteractor.getUserIntent() into GarmeLix state changes, analytics and
 * reward handling. start collects for as long as the flow runs; its Nothing type means it never
 * returns normally, so it ends only by cancellation. Loaded and Displayed clear the progress flag,
 * Failed goes to onRewardedError, and UserRewarded completes the rewarded flow.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.analytics.events5.RewardedVideoStartWatchingEvent
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent

internal object GarmeLixStartCollectRewardedEventsCoroutine {

    class RewardedEventCollector(
        val viewModel: GarmeLixViewModel,
    ) : FlowCollector<AdEvent> {

        override suspend fun emit(value: AdEvent) {
            val adEvent = value
            AppLogger.log("[GarmeLix][AdsFlow][RewardedEvent][AppFlow] collect $adEvent")
            if (adEvent is AdEvent.UserRewarded) {
                // A reward first cancels the view model's job and clears the rewarded interactor,
                // then logs success.
                viewModel.job?.cancel()
                AppLogger.log("[GarmeLix] onRewardedCompleteShow")
                viewModel.rewardedVideoInteractor.clear()
                // State is read once, so the analytics event and the reward handler below see the
                // same placement and banner type.
                val currentValue = viewModel.state.value
                viewModel.analytic.logEvent(
                    RewardedVideoWatchedSuccessfullyEvent(
                        viewModel.getItemCount().toString(),
                        currentValue.placement.sourceName,
                        null,
                    ),
                )
                val bannerType = currentValue.bannerType
                // Only Internal banners get reward handling, which runs in viewModelScope on the
                // io dispatcher; other banner types only log the event.
                val internal = if (bannerType is BannerType.Internal) bannerType else null
                if (internal != null) {
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                        OnRewardedCompleteShowLambda(viewModel, internal, currentValue).invoke(this)
                    }
                }
            } else if (adEvent is AdEvent.Loaded) {
                AppLogger.log("[GarmeLix] onRewardedAdSuccessLoaded")
                viewModel._state.update {
                    it.copy(hasProgress = false)
                }
            } else if (adEvent is AdEvent.Failed) {
                viewModel.onRewardedError(adEvent.type)
            } else if (adEvent is AdEvent.Displayed) {
                AppLogger.log("[GarmeLix] onRewardedVideoStarted")
                viewModel._state.update {
                    it.copy(hasProgress = false)
                }
                // Reads state again after the update and logs the start with the current placement
                // and item count.
                viewModel.analytic.logEvent(
                    RewardedVideoStartWatchingEvent(
                        viewModel.getItemCount().toString(),
                        viewModel.state.value.placement.sourceName,
                        null,
                    ),
                )
            }
        }
    }

    internal suspend fun start(garmeLixViewModel: GarmeLixViewModel): Nothing {
        garmeLixViewModel.adsInteractor.getUserIntent().collect(RewardedEventCollector(garmeLixViewModel))
    }
}
