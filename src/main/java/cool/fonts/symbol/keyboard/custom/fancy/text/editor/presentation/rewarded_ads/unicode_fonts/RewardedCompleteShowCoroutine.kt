package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.viewModelScope
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel.UnlockEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The counts are read only after refreshReward.
 */
internal suspend fun UnlockUnicodeFontsByRewardViewModel.onRewardedCompleteShowCoroutine(eventScope: CoroutineScope) {
    rewardedVideoInteractor.refreshReward()
    val totalCount: Int = rewardedVideoInteractor.getTotalCount()
    val watchedCount: Int = rewardedVideoInteractor.getWatchedCount()
    // Above zero, only the button title changes. At zero, the reward is cleared, the default font
    // is selected, the success dialog starts and the dialog closes.
    if (watchedCount > 0) {
        val buttonTitle = resourceProvider.getString(
            R.string.app_banner_unlock_unicode_fonts_for_video_button_title
        ).format(rewardedVideoInteractor.getWatchedCount())
        mutableState.update { it.copy(buttonTitleString = buttonTitle) }
    } else {
        rewardedVideoInteractor.clearReward()

        unicodeFontInteractor.selectDefaultFont()

        // Runs in viewModelScope, so it does not depend on eventScope.
        viewModelScope.launch(
            context = dispatcherProvider.getCoroutineContext() + exceptionsEmitter.getExceptionHandler(),
            block = { showSuccessDialogCoroutine() })

        eventScope.sendEvent(UnlockEvent.CloseDialog)
    }
    // For example, a total of 3 and a watched count of 1 log "2".
    val count: Int = totalCount - watchedCount
    analytic.logEvent(
        event = RewardedVideoWatchedSuccessfullyEvent(
            count.toString(),
            sourceName(),
            selectedFontName()
        )
    )
}
