/*
 * Emits a navigate-back UI action in the given scope, then reports the catalog icons tab as the
 * current ad placement.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope

internal suspend fun ObleNexSetupViewModel.navigateBack(scope: CoroutineScope) {
    effects.sendEvent(scope, ObleNexSetupViewModel.UiAction.NavigateBack)
    adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_CATALOG_ICONS)
}
