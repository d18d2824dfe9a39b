/*
 * After a rewarded video completes, increments the widget's watched count and works out how many
 * ads remain. If some remain, it updates the watch button title. Otherwise it marks the widget as
 * purchased, logs the unlock and swaps the content buttons for the action button. A
 * watched-successfully event is logged in both cases.
 */
package app.widget.preview

import app.analytics.event.UnlockedViaRewardEvent
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import app.serializers.ClockLabels
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update

internal suspend fun WidgetPreviewViewModel.onRewardedCompleteShow(
    widgetPreview: ClockLabels
) {
    val watchedCount = watchRewardedCounterInteractor.incrementWatchedCount(
        widgetPreview.id, PremiumProduct.XWidget
    )
    // For example, with requestCount 3 and a new count of 2 this is 1, which picks the single-ad
    // text.
    val diffWatchedCount = requestCount - watchedCount

    if (diffWatchedCount > 0) {
        val text = if (diffWatchedCount == 1) {
            resourceProvider.getString(R.string.text_one_ad)
        } else {
            // The remaining count is formatted into the resource string, for example 2.
            resourceProvider.getString(R.string.text_count_ads).format(diffWatchedCount)
        }
        stateFlow.update {
            it.copy(
                watchButtonTitle = text
            )
        }
    } else {
        // This branch covers zero and also any negative value, where more ads were watched than
        // requested.
        purchaseInteractor.setInappItemPurchased(
            itemId = widgetPreview.id,
            inappType = PremiumProduct.XWidget
        )
        analyticInteractor.logEvent(
            event = UnlockedViaRewardEvent(
                type = "widgets", contentId = widgetPreview.id
            )
        )
        stateFlow.update {
            it.copy(hasGetContentButtons = false, hasActionButton = true)
        }
    }
    // requestCount minus diffWatchedCount equals the incremented watchedCount, for example 3 - 1 =
    // 2.
    analyticInteractor.logEvent(
        RewardedVideoWatchedSuccessfullyEvent(
            count = (requestCount - diffWatchedCount).toString(),
            from = AppPlacementValue.APP_WIDGETS.sourceName,
            appFonts = null
        )
    )
}
