/*
 * Unlocks the selected font with coins. If the balance is too low, it sends an event that opens
 * the get-coins screen and stops. Otherwise it tries to spend the price, and only on success
 * records the font as purchased, logs analytics and emits on the font selection trigger.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import app.analytics.event.UnlockedViaCoinsEvent
import ui.fontdressing.SelectedFontDressingUi
import billing2.PremiumProduct
import androidx.lifecycle.viewModelScope

internal class UnlockWithCoinsClickedLambda(
    private val viewModel: FontsDressingTabViewModel,
    private val request: SelectedFontDressingUi
) {
    suspend operator fun invoke() {
        val selectedFont = request.unicodeFont
        // A null balance counts as zero, so any positive price opens the get-coins screen.
        val balance = viewModel.coinsInteractor.getBalanceFlow().value ?: 0
        val price = request.coinsPrice

        // Example: balance 40 and price 50 give -10, so the user is sent to get coins; a balance
        // of exactly 50 is enough.
        if (balance - price < 0) {
            with(viewModel) {
                viewModelScope.sendEvent(
                    FontsDressingTabViewModel.SettingsDevEvent.OpenGetCoinsScreen(
                        OpenGetCoinsScreenSource.UnlockContentButton
                    )
                )
            }
            return
        }

        val success = viewModel.coinsInteractor.trySpendCoins(price)
        // If spending fails, nothing is recorded and no event or trigger follows.
        if (success) {
            viewModel.purchaseInteractor.setInappItemPurchased(
                itemId = selectedFont.fontName,
                inappType = PremiumProduct.Font
            )
            viewModel.analyticInteractor.logEvent(
                UnlockedViaCoinsEvent(
                    type = "fonts",
                    contentId = selectedFont.fontName
                )
            )
            viewModel.fontSelectionTrigger.emit(Unit)
        }
    }
}
