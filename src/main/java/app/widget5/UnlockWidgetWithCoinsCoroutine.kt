/*
 * Spends coins to unlock a widget item. When the balance covers the item's installCount, it spends
 * that amount, records the purchase, logs analytics and marks the item installed in state.
 * Otherwise it asks the screen to open the get-coins flow.
 */
package app.widget5

import androidx.lifecycle.viewModelScope
import app.analytics.event.UnlockedViaCoinsEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.flow.update
import model.MelvoVikInstallItemUi as WidgetItemUi

internal class UnlockWidgetWithCoinsCoroutine(
    private val widgetItem: WidgetItemUi,
    private val viewModel: ThemeSetupWidgetsTabViewModel
) {

    suspend operator fun invoke() {
        // A null balance counts as zero. For example, a balance of 10 with an installCount of 15
        // gives -5, so the get-coins screen opens and no coins are spent.
        val remainingCoins = (viewModel.coinsInteractor.getBalanceFlow().value ?: 0) - widgetItem.installCount
        if (remainingCoins < 0) {
            viewModel.events.sendEvent(
                viewModel.viewModelScope,
                ThemeSetupWidgetsTabViewModel.Effect.OpenGetCoinsScreen(
                    OpenGetCoinsScreenSource.UnlockContentButton
                )
            )
        } else {
            // If spending fails, nothing else happens: no purchase is recorded, no event is logged
            // and state is unchanged.
            val successfullySpent = viewModel.coinsInteractor.trySpendCoins(widgetItem.installCount)
            if (successfullySpent) {
                viewModel.purchaseInteractor.setInappItemPurchased(itemId = widgetItem.key, inappType = PremiumProduct.MelvoVik)
                viewModel.analyticInteractor.logEvent(
                    UnlockedViaCoinsEvent(
                        "themes_widgets",
                        widgetItem.key
                    )
                )
                val items = viewModel.state.value.items
                // Only the item whose id matches is replaced, with isInstalled = true; every other
                // item is kept as is.
                val updatedItems = items.map {
                    if (it.id == widgetItem.id) it.copy(isInstalled = true) else it
                }
                viewModel.state.update { it.copy(items = updatedItems) }
            }
        }
    }
}
