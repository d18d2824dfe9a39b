/*
 * Counts one more rewarded video watched for the previewed keyboard and logs that. While ads
 * remain, it refreshes the button text and watched count; once none remain, it marks the theme
 * purchased, logs the unlock and switches the state to Success.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import app.analytics.event.UnlockedViaRewardEvent
import billing2.PremiumProduct
import theme.preview.PurchaseStatus
import kotlinx.coroutines.flow.update

suspend fun KeyboardDetailsPreviewViewModel.rewardedCompleteShow() {
    val resourceProvider = resourceProvider
    val analyticInteractor = analyticInteractor
    // The value returned by the increment is treated as the total watched so far, and everything
    // below is derived from it.
    val watchedCount = watchRewardedCounterInteractor.incrementWatchedCount(previewId, PremiumProduct.Keyboard)
    val totalRewards = rewardedCount
    val countRewards = totalRewards - watchedCount
    // This equals watchedCount. For example, 3 required and 2 watched gives countRewards 1 and the
    // string "2".
    val countWatchedRewards =
        (totalRewards - countRewards).toString()

    analyticInteractor.logEvent(
        RewardedVideoWatchedSuccessfullyEvent(
            countWatchedRewards,
            AppPlacementValue.APP_KEYBOARDS_THEMES.sourceName,
            null
        )
    )

    // A count of zero or below takes the unlock branch, so an extra watch past the requirement
    // still unlocks.
    if (countRewards > 0) {
        val adsText = if (countRewards == 1) {
            resourceProvider.getString(R.string.text_one_ad)
        } else {
            resourceProvider.getString(R.string.text_count_ads).format(countRewards)
        }
        // Only a Not status carries a button title, so any other status is left untouched,
        // including the rewardedWatched value.
        _uiState.update {
            val purchaseStatus = it.purchaseStatus
            if (purchaseStatus is PurchaseStatus.Not) {
                it.copy(
                    purchaseStatus = purchaseStatus.copy(watchAdsButtonTitle = adsText),
                    rewardedWatched = countWatchedRewards.toInt()
                )
            } else {
                it
            }
        }
    } else {
        // All required ads watched: unlock the theme
        purchaseInteractor.setInappItemPurchased(itemId = uiState.value.previewId, inappType = PremiumProduct.Keyboard)

        analyticInteractor.logEvent(
            UnlockedViaRewardEvent(
                "keyboard",
                uiState.value.previewId
            )
        )
        _uiState.update {
            it.copy(
                purchaseStatus = PurchaseStatus.Success
            )
        }
    }
}
