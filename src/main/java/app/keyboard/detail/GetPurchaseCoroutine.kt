/*
 * Builds a one-item flow that says whether the previewed keyboard theme is unlocked. If it is not,
 * the flow also carries the text for the watch-ads button and the coin price.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import billing2.PremiumProduct
import theme.preview.PurchaseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * The purchase check runs when this function is called, before anything collects the flow;
 * flatMapConcat then maps that single boolean to a single status.
 */
suspend fun KeyboardDetailsPreviewViewModel.getPurchase(): Flow<PurchaseStatus> =
    flowOf(purchaseInteractor.isPurchased(previewId, PremiumProduct.Keyboard)).flatMapConcat { isPurchase ->
        if (isPurchase) {
            flowOf(PurchaseStatus.Success)
        } else {
            // Ads still to watch before the theme unlocks
            val countRewards =
                rewardedCount - watchRewardedCounterInteractor.getWatchedCount(previewId, PremiumProduct.Keyboard)
            val coinPrice = coinsInteractor.getKeyboardsCoinsValue()
            // For example, rewardedCount 3 with 1 watched gives 2 and the formatted plural text,
            // while exactly 1 gives the singular text; zero or less also goes through the
            // formatted branch.
            flowOf(
                PurchaseStatus.Not(
                    if (countRewards == 1) resourceProvider.getString(R.string.text_one_ad) else resourceProvider.getString(
                        R.string.text_count_ads
                    ).format(countRewards), coinPrice.toString()
                )
            )
        }
    }
