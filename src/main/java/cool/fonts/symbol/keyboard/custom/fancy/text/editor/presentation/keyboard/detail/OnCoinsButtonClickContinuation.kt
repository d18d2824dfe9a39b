/*
 * Unlocks a locked keyboard preview with coins. If the balance covers the price, it spends the
 * coins, records the item as purchased, tracks an analytics event and sets the status to Success.
 * If not, it asks the view to open the get-coins screen.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail

import app.analytics.event.UnlockedViaCoinsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import billing2.PremiumProduct
import theme.preview.PurchaseStatus

internal suspend inline fun KeyboardDetailsPreviewViewModel.onCoinsButtonClickContinuation(
    viewModelScope: CoroutineScope
) {
    val status = _uiState.value.purchaseStatus
    if (status !is PurchaseStatus.Not) {
        return
    }

    val coinsNeeded = status.coinPrice.toInt()

    // A null balance counts as 0, so any positive price leads to the get-coins screen.
    val available = (coinsInteractor.getBalanceFlow()
        .value ?: 0)
        .toInt()

    // For example, a price of 50 with a balance of 30 gives -20, so the get-coins event is sent.
    if (available - coinsNeeded < 0) {
        sendEvent(
            viewModelScope,
            KeyboardDetailsPreviewViewModel.ViewEvent.OpenGetCoinsEvent(OpenGetCoinsScreenSource.UnlockContentButton)
        )
        return
    }

    val spent = coinsInteractor.trySpendCoins(coinsNeeded)
    // If spending returns false, nothing is recorded and the status stays Not.
    if (!spent) {
        return
    }

    purchaseInteractor.setInappItemPurchased(
        itemId = _uiState.value.previewId,
        inappType = PremiumProduct.Keyboard
    )
    analyticInteractor
        .track(
            UnlockedViaCoinsEvent(
                type = "keyboard",
                contentId = _uiState.value.previewId
            )
        )

    // Success makes the dialog hide the coin row and show Install.
    _uiState.update {
        it.copy(purchaseStatus = PurchaseStatus.Success)
    }
}
