/*
 * Handles a tap on a theme preview: it first reports the themes-tab ad-tap placement, then sends
 * an OpenInstallTheme event carrying that preview's id through the given scope.
 */
package theme.tab

import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope
import theme.ThemePreviewUi

class ThemePreviewClickAction(
    private val viewModel: ThemesTabViewModel,
    private val item: ThemePreviewUi
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.adsInteractor.onPlacementChanged(
            placementEvent = AdPlacementEvent.TAB_THEMES_AD_TAP
        )
        viewModel.eventsChannel.sendEvent(
            scope = scope,
            event = ThemesTabViewModel.Event.OpenInstallTheme(themeId = item.id)
        )
    }

}
