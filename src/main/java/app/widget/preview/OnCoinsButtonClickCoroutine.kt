/*
 * Handles the unlock-with-coins tap. If the balance cannot cover the current price, it emits an
 * event through the given scope that opens the get-coins screen. Otherwise it spends the price,
 * records the widget as purchased, tracks the unlock and swaps the paid buttons for the action
 * button.
 */
package app.widget.preview

import app.analytics.event.UnlockedViaCoinsEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun onCoinsButtonClick(coroutineScope: CoroutineScope, viewModel: WidgetPreviewViewModel) {
        // A null balance counts as 0. For example, balance 30 and price 50 gives -20, so the user
        // is sent to get coins and nothing is spent.
        if ((viewModel.coinsInteractor.getBalanceFlow().value ?: 0) -
            viewModel.state.value.price < 0
        ) {
            with(viewModel) {
                coroutineScope.emitEvent(
                    WidgetPreviewViewModel.Event.OpenGetCoins(
                        OpenGetCoinsScreenSource.UnlockContentButton,
                    ),
                )
            }
            return
        }
        viewModel.state.value.widget?.name?.let { id ->
            viewModel.coinsInteractor.trySpendCoins(viewModel.state.value.price)
                .takeIf { it }?.let {
                    viewModel.purchaseInteractor.setInappItemPurchased(
                        itemId = id,
                        inappType = PremiumProduct.XWidget,
                    )
                    viewModel.analyticInteractor.track(
                        UnlockedViaCoinsEvent("widgets", id),
                    )
                    viewModel.stateFlow.update { state ->
                        state.copy(hasActionButton = true, hasGetContentButtons = false)
                    }
                }
        }
    }
