/*
 * Unlocks a whole icon pack with coins. It reads the pack price from state and the coin balance,
 * treating a null balance as 0. If the balance is too low it sends an effect that opens the
 * get-coins screen. Otherwise it tries to spend the coins, and only if that succeeds does it
 * record the pack purchase, log it, and mark every item and the pack as unlocked.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.flow.update
import billing2.PremiumProduct
import app.analytics.event.UnlockedViaCoinsEvent

internal class OnUnlockPackClickAction(private val viewModel: ObleNexSetupViewModel) {

    suspend operator fun invoke() {
        val state = viewModel.state
        val packId = viewModel.packId

        val packPricing = state.value.packCoinsPrice

        val coinsInteractor = viewModel.coinsInteractor
        val coins = coinsInteractor.getBalanceFlow()
        val currentCoins = coins.value ?: 0

        // For example, a balance of 40 against a price of 50 gives -10, so the get-coins screen
        // opens; a balance of exactly 50 passes.
        if (currentCoins - packPricing < 0) {
            viewModel.effects.channel.send(
                ObleNexSetupViewModel.UiAction.OpenGetCoinsScreen(OpenGetCoinsScreenSource.UnlockContentButton)
            )
            return
        }

        val success = coinsInteractor.trySpendCoins(packPricing)
        // If the spend fails, nothing is recorded, the state stays as it was, and no screen is
        // opened.
        if (!success) return

        viewModel.purchaseInteractor.setInappItemPurchased(itemId = packId, inappType = PremiumProduct.Icons)

        viewModel.analyticInteractor.logEvent(UnlockedViaCoinsEvent("icons", packId))

        // Unlocking the pack unlocks every item, not just one.
        val newItems = state.value.items
            .map { item -> item.copy(isPremium = true) }

        state.update {
            it.copy(items = newItems, isPackUnlocked = true)
        }
    }

}
