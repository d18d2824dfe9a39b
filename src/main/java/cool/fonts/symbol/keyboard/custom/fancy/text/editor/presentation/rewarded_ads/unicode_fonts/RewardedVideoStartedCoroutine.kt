/*
 * Reacts to a rewarded video starting by clearing the progress flag and logging a start event that
 * carries this video's ordinal.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import app.analytics.events5.RewardedVideoStartWatchingEvent
import kotlinx.coroutines.flow.update

internal suspend fun UnlockUnicodeFontsByRewardViewModel.onRewardedVideoStartedCoroutine() {
    mutableState.update { it.copy(hasProgress = false) }

    val watchedCount: Int = rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount()
    val totalCount: Int = rewardedVideoInteractor.getUnlockUnicodeFontsRewardedVideoCount()
    // The ordinal is total minus remaining plus one, so total 3 and remaining 3 log "1".
    analytic.logEvent(
        event = RewardedVideoStartWatchingEvent(
            (totalCount - watchedCount + 1).toString(),
            sourceName(),
            selectedFontName()
        )
    )
}
