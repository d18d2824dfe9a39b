/*
 * Sends an OpenFontsUnlockByRewarded event through the view model's events in the given scope,
 * waiting 400 ms first only when the source is IME.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public suspend fun openFontsUnlockByRewardedSuspend(
    scope: CoroutineScope,
    from: UnicodeFontsByRewardFrom,
    viewModel: MainTabsViewModel,
) {
    if (from == UnicodeFontsByRewardFrom.IME) {
        delay(400)
    }
    // Every other source sends the event at once.
    viewModel.events.sendEvent(scope, MainTabsViewModel.MainTabsEvent.OpenFontsUnlockByRewarded(from))
}
