/*
 * Coroutine block that, when run, tells the view model's ads interactor that the placement is now
 * the fonts tab ad scroll.
 */
package app.fonts.dressing

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope

internal class ScrollForAdsContinuation(
    @JvmField val `$viewModel`: FontsDressingTabViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the visibility block, it reports at once, without any delay.
        `$viewModel`.adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_FONTS_AD_SCROLL)
    }
}
