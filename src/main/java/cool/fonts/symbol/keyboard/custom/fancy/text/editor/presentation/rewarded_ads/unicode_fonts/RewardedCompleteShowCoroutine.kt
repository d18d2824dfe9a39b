/*
 * Handles the end of a rewarded video for the unicode-fonts unlock. It records the view and then
 * reads the total and remaining counts. While videos remain, it refreshes the button title. Once
 * none remain, it resets the counter, refreshes fonts, shows the success dialog and closes this
 * dialog. It logs the analytics event in both cases.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.viewModelScope
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel.UnlockEvent
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun UnlockUnicodeFontsByRewardViewModel.onRewardedCompleteShowCoroutine(eventScope: CoroutineScope) {
    rewardedVideoInteractor.unlockUnicodeFontsRewardedVideoWatched()
    // Both counts are read after the view is recorded, so they include it.
    val totalCount: Int = rewardedVideoInteractor.getUnlockUnicodeFontsRewardedVideoCount()
    val watchedCount: Int = rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount()
    // `watchedCount` holds the remaining count, so a positive value means more videos must still
    // be watched.
    if (watchedCount > 0) {
        val buttonTitle = resourceProvider.getString(
            R.string.app_banner_unlock_unicode_fonts_for_video_button_title
        ).format(rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount())
        mutableState.update { it.copy(buttonTitleString = buttonTitle) }
    } else {
        // The reset happens only after the remaining count was read, so the logged number below
        // uses the value from before the reset.
        rewardedVideoInteractor.resetUnlockUnicodeFontsRewardedVideoCount()

        unicodeFontInteractor.refresh()

        // The success dialog runs on viewModelScope rather than eventScope, so its lifetime is
        // tied to the ViewModel.
        viewModelScope.launch(
            context = dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler(),
            block = { ShowSuccessDialogCoroutine(this@onRewardedCompleteShowCoroutine).run(this) })

        eventScope.sendEvent(UnlockEvent.CloseDialog)
    }
    // Total minus remaining gives the number shown in the log: total 3 and remaining 2 give "1",
    // and remaining 0 gives "3".
    val count: Int = totalCount - watchedCount
    analytic.logEvent(
        event = RewardedVideoWatchedSuccessfullyEvent(
            count.toString(),
            sourceName(),
            selectedFontName()
        )
    )
}
