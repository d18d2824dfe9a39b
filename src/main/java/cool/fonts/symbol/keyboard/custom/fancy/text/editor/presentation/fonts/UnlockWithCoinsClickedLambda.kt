package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import app.analytics.event.UnlockedViaCoinsEvent
import ui.fontdressing.SelectedFontDressingUi
import billing2.PremiumProduct

internal class UnlockWithCoinsClickedLambda(
    private val viewModel: FontsDressingTabViewModel,
    private val request: SelectedFontDressingUi
) {
    suspend operator fun invoke() {
        val selectedFont = request.font
        val balance = viewModel.coinsRepository.balanceFlow().value
        val price = request.price

        // Too few coins opens the get-coins screen without spending. For example, a balance of 40
        // and a price of 50 gives -10.
        if (balance - price < 0) {
            viewModel.uiEvents.channel.send(
                FontsDressingTabViewModel.SettingsDevEvent.BuyProductEvent(
                    OpenGetCoinsScreenSource.UnlockContentButton
                )
            )
            return
        }

        val success = viewModel.coinsRepository.spendCoins(price)
        // Unlock, analytics and the unlocked signal happen only when spendCoins reports success. A
        // failed spend changes nothing.
        if (success) {
            viewModel.unlockedContentRepository.unlock(
                selectedFont.id,
                PremiumProduct.Font
            )
            viewModel.analytics.logEvent(
                UnlockedViaCoinsEvent(
                    tab = "fonts",
                    item = selectedFont.id
                )
            )
            viewModel.unlockedFlow.emit(Unit)
        }
    }
}
