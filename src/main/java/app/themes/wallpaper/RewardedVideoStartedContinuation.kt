/*
 * Sends an analytics event with the number of rewarded views still needed for this wallpaper, then
 * clears the progress flag, reading every input from the shared view model.
 */
package app.themes.wallpaper

import app.analytics.events5.RewardedVideoStartWatchingEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update

internal class RewardedVideoStartedContinuation(
    private val viewModel: ThemeSetupWallpaperTabViewModel,
) {
    /**
     * Отправляет в аналитику, сколько просмотров осталось, и снимает прогресс.
     */
    suspend fun run() {
        val price = viewModel.adsRequired
        val watchCount = viewModel
            .watchRewardedCounterInteractor
            .getWatchedCount(
                viewModel.getWallpaperKey(),
                PremiumProduct.ThemeWallpaper,
            )

        // Views still needed: with adsRequired 3 and 1 view counted, the event carries "2"; no
        // lower bound is applied to the result.
        val counter = price - watchCount

        viewModel.analyticInteractor.track(
            RewardedVideoStartWatchingEvent(
                counter.toString(),
                AppPlacementValue.APP_THEMES_WALLPAPERS.sourceName,
                null
            )
        )

        viewModel.state.update { it.copy(hasProgress = false) }
    }
}
