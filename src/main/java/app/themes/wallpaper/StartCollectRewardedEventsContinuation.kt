/*
 * Forwards each rewarded-ad event from the ads interactor to the view model: a reward runs
 * onRewardedCompleteShow, a load or failure calls its handler, a display reports the video start,
 * and other events are ignored. run suspends while it collects, so it is launched in its own job.
 */
package app.themes.wallpaper

import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StartCollectRewardedEventsContinuation(
    private val viewModel: ThemeSetupWallpaperTabViewModel,
) {
    class RewardedEventCollector(
        private val viewModel: ThemeSetupWallpaperTabViewModel,
    ) : FlowCollector<AdEvent> {
        /**
         * Обработка событий rewarded-рекламы.
         */
        override suspend fun emit(value: AdEvent) {
            val dispatchers = viewModel.dispatchers

            AppLogger.debug("[AdsFlow][RewardedEvent] collect $value")

            when (value) {

                is AdEvent.UserRewarded -> {
                    // When WatchAdsClickedContinuation started run, loadJob is the job running
                    // this collection, so cancelling it stops further events once the reward
                    // arrives.
                    viewModel.loadJob?.cancel()
                    viewModel.rewardedAdLoaded = true
                    viewModel.rewardedVideoInteractor.clear()
                    // Launched in viewModelScope rather than inside loadJob, so the unlock is not
                    // cancelled along with the collection.
                    viewModel.viewModelScope.launch(dispatchers.getThemeRepository()) {
                        viewModel.onRewardedCompleteShow()
                    }
                }

                is AdEvent.Loaded -> viewModel.onRewardedAdSuccessLoaded()

                is AdEvent.Failed -> viewModel.showAdsForWallpaper(value.type)


                is AdEvent.Displayed -> {
                    viewModel.rewardedAdLoaded = true
                    viewModel.viewModelScope.launch(dispatchers.getThemeRepository()) {
                        RewardedVideoStartedContinuation(viewModel).run()
                    }
                }

                else -> {}
            }
        }

    }

    suspend fun run() {
        viewModel.adsInteractor.getUserIntent().collect(RewardedEventCollector(viewModel))
    }

}
