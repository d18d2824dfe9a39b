/*
 * Coroutine block that waits 300 ms and then reports the fonts tab placement to the view model's
 * ads interactor.
 */
package app.fonts.dressing

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class KeyboardVisibilityChangedContinuation(
    @JvmField val `$viewModel`: FontsDressingTabViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during these 300 ms, the report is skipped.
        delay(300L)
        `$viewModel`.adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_FONTS)
    }
}
