/*
 * Starts a rewarded ad for the wallpaper: when offline it only passes NO_NETWORK to loadAd,
 * otherwise it shows progress, restarts the event collector in loadJob and requests a load.
 */
package app.themes.wallpaper

import ads.events.AdErrorType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ## Процедура запуска реварда.
 */
internal class WatchAdsClickedContinuation(
    private val viewModel: ThemeSetupWallpaperTabViewModel,
) {
    suspend fun run() {
        if (!viewModel.networkInteractor.isEnabled()) {
            viewModel.adsInteractor.loadAd(AdErrorType.NO_NETWORK)
            return
        }
        viewModel.state.update { it.copy(hasProgress = true) }
        viewModel.rewardedAdLoaded = false
        // Cancelling the old loadJob keeps a single collector, so each ad event is handled once.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatchers.getThemeRepository()) {
            StartCollectRewardedEventsContinuation(viewModel).run()
        }
        viewModel.adsInteractor.loadAd(null, "theme_wallpaper")
    }
}
