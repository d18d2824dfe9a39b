/*
 * Turns ad events from the ads interactor into actions on the rewarded ad screen's view model. A
 * loaded ad emits AdLoadedEvent so the screen shows it. A displayed ad reports the video start. A
 * reward records the watch in IO work and, in a separate launch, emits FinishEvent. Failures and
 * other events are ignored.
 */
package ads.rewarded

import ads.events.AdEvent as RewardedEvent
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger

class RewardedEventCollector(
    private val viewModel: RewardedAdActivityViewModel
) : FlowCollector<RewardedEvent> {

    override suspend fun emit(value: RewardedEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: RewardedEvent) {
        // Because emit suspends until handling returns, every event, and the collection behind it,
        // is held 300 ms.
        delay(300L)
        AppLogger.log("[AdsFlow][RewardedEvent] collect rewardedEvent $event")
        when (event) {

            is RewardedEvent.Loaded -> {
                viewModel.events.emit(ads.rewarded.AdEvent.AdLoadedEvent)
            }

            is RewardedEvent.Failed -> {
            }

            is RewardedEvent.Displayed -> {
                viewModel.onRewardedVideoStarted()
            }

            is RewardedEvent.UserRewarded -> {
                AppLogger.log("[AdsFlow] onRewardedCompleteShow")
                // Cancels the coroutine the view model keeps in job, if one is set; a null job is
                // skipped.
                viewModel.job?.cancel()
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.io()
                ) {
                    viewModel.rewardedVideoInteractor.unlockUnicodeFontsRewardedVideoWatched()
                    val firstValue = viewModel.rewardedVideoInteractor.getUnlockUnicodeFontsRewardedVideoCount()
                    val secondValue = viewModel.rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount()
                    // When no watches are left, the counter is reset and the unicode fonts are
                    // refreshed.
                    if (secondValue <= 0) {
                        viewModel.rewardedVideoInteractor.resetUnlockUnicodeFontsRewardedVideoCount()
                        viewModel.unicodeFontInteractor.refresh()
                    }

                    // Both counts are read after the watch is recorded and before any reset, so a
                    // count of 3 with 0 left logs "3".
                    val filteredFollowCount =
                        "${firstValue - secondValue}"
                    viewModel.analytic.logEvent(
                        RewardedVideoWatchedSuccessfullyEvent(
                            count = filteredFollowCount,
                            from = "keyboard_unicode_fonts",
                            appFonts = viewModel.getSelectedFontName()
                        )
                    )
                }

                // This runs apart from the IO launch, so FinishEvent may reach the screen before
                // the reward is stored.
                viewModel.viewModelScope.launch {
                    viewModel.events.emit(ads.rewarded.AdEvent.FinishEvent)
                }
            }

            else -> {
            }
        }
    }
}
