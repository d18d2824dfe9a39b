/*
 * When a rewarded video starts for a widget, reads the widget's watched count on the IO
 * dispatcher. It then logs a start event with a count derived from it and finally clears the
 * progress flag in the state.
 */
package app.widget.preview

import app.analytics.events5.RewardedVideoStartWatchingEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun WidgetPreviewViewModel.onRewardedVideoStarted(
    widgetId: String
) {
    withContext(dispatcherProvider.io()) {
        val watchedCount = watchRewardedCounterInteractor.getWatchedCount(
            widgetId, PremiumProduct.XWidget
        )
        // For example, with requestCount 3 and watchedCount 1 this gives 3 - 1 + 1 = 3.
        val diffWatchedCount = requestCount - watchedCount + 1
        analyticInteractor.logEvent(
            RewardedVideoStartWatchingEvent(
                count =
                diffWatchedCount.toString(),
                from = AppPlacementValue.APP_WIDGETS.sourceName,
                appFonts = null
            )
        )
    }
    // This runs only after the IO block above has returned, so the log call finishes before
    // progress is cleared.
    stateFlow.update {
        it.copy(hasProgress = false)
    }
}
