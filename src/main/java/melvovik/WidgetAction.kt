/*
 * Sealed set of three row actions, each carrying the item it targets.
 */
package melvovik

import model.MelvoVikInstallItemUi

sealed interface WidgetAction {
    data class Install(val item: MelvoVikInstallItemUi) : WidgetAction
    data class UnlockWithCoins(val item: MelvoVikInstallItemUi) : WidgetAction
    data class WatchAds(val item: MelvoVikInstallItemUi) : WidgetAction
}
