/*
 * Builds the message shown after unicode fonts are unlocked for a rewarded video and sends it as a
 * ShowFontsUnlockedSuccess event through the view model. The wording depends on the unlock period
 * read from the view model's period provider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope

class ShowSuccessDialogCoroutine(
    private val viewModel: UnlockUnicodeFontsByRewardViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        val duration = viewModel.unlockPeriodProvider.getUnicodeFontsUnlockingPeriod()
        // An amount of exactly 1 fills the singular resource with the name of the time unit. Any
        // other amount, for example 3, passes the whole duration to the plural resource.
        val text = if (duration.amount == 1) {
            viewModel.resourceProvider.getFormattedString(
                R.string.app_success_dialog_unlock_unicode_fonts_for_video_description,
                viewModel.resourceProvider.getString(duration.timeUnitStringResId),
            )
        } else {
            viewModel.resourceProvider.getPluralString(
                R.string.app_success_dialog_unlock_unicode_fonts_for_video_description_plural,
                duration,
            )
        }

        viewModel.sendEvent(scope, UnlockUnicodeFontsByRewardViewModel.UnlockEvent.ShowFontsUnlockedSuccess(text))
    }
}
