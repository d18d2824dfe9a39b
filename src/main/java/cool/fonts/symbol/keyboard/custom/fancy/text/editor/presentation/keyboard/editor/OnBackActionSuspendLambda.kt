/*
 * Discards the editor draft, then asks the screen to close without a theme id and switches the ad
 * placement to the keyboards tab.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope

internal suspend fun KeyboardThemeEditorViewModel.onBackAction(scope: CoroutineScope) {
    editorInteractor.resetDraft()
    eventBuffer.sendEvent(scope, KeyboardThemeEditorViewModel.Action.Close(null))
    adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_KEYBOARDS)
}
