/*
 * Logs the start of a rewarded video on the IO dispatcher, then clears the ad loading indicator.
 * The logged number is computed from the stored watched count.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import app.analytics.events5.RewardedVideoStartWatchingEvent
import billing2.PremiumProduct
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun KeyboardDetailsPreviewViewModel.rewardedVideoStarted() {
    dispatcherProvider.io().let {
        withContext(it) {
            analyticInteractor.logEvent(
                RewardedVideoStartWatchingEvent(
                    (rewardedCount - watchRewardedCounterInteractor.getWatchedCount(
                        previewId,
                        PremiumProduct.Keyboard
                    ) + 1).toString(), AppPlacementValue.APP_KEYBOARDS_THEMES.sourceName,
                    null
                )
            )
        }
    }
    // This update runs only after logging has returned, back on the caller's context.
    _uiState.update {
        it.copy(
            isLoadingAd = false
        )
    }
}
