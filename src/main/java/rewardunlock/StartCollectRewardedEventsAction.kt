/*
 * Listens to the ad interactor's user-intent flow and turns each ad event into changes on the
 * unlock view model. A collector object receives every event and chooses what to do by its type.
 * Rewarded and displayed events start work in the view model's own scope, so that work can outlive
 * the handling of a single event. A loaded event clears the progress flag, and a failure goes to
 * the view model's error handler.
 */
package rewardunlock

import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.onRewardedCompleteShowCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.onRewardedVideoStartedCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StartCollectRewardedEventsAction(private val viewModel: UnlockUnicodeFontsByRewardViewModel) {
    /**
     * Suspends until the flow completes or the caller's coroutine is cancelled, and events reach
     * emit one at a time in order.
     */
    suspend fun run() {
        viewModel.adsInteractor.getUserIntent().collect(
            RewardedEventCollector(viewModel)
        )
    }


    class RewardedEventCollector(private val viewModel: UnlockUnicodeFontsByRewardViewModel) :
        FlowCollector<AdEvent> {
        /**
         * Only the four event types below are handled. Any other AdEvent is ignored.
         */
        override suspend fun emit(value: AdEvent) {
            // Both launches below use the value of d.getThemeRepository() as their coroutine
            // context.
            val d = viewModel.dispatcherProvider
            AppLogger.log("[AdsFlow][RewardedEvent] collect $value")
            when (value) {
                is AdEvent.UserRewarded -> {
                    // Cancels whatever viewModel.job holds before the rewarded follow-up is
                    // launched.
                    viewModel.job?.cancel()
                    // The launch returns at once, so emit does not wait for the follow-up. The new
                    // job is not stored in viewModel.job here.
                    viewModel.viewModelScope.launch(d.getThemeRepository()) {
                        viewModel.onRewardedCompleteShowCoroutine(this)
                    }
                }
                is AdEvent.Loaded -> {
                    // A loaded ad only clears the loading flag. The rest of the state is left
                    // unchanged.
                    val s = viewModel.mutableState
                    // update retries the copy if another writer changes the state at the same
                    // time, so no concurrent change is lost.
                    s.update {
                        it.copy(
                            hasProgress = false,
                        )
                    }
                }

                is AdEvent.Failed -> viewModel.onAdError(value.type)
                is AdEvent.Displayed -> viewModel.viewModelScope.launch(d.getThemeRepository()) {
                    // Launched like the reward case, so collection continues while this runs.
                    viewModel.onRewardedVideoStartedCoroutine()
                }

                else -> {}
            }
        }

    }
}
