package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.flow.update
import billing2.PremiumProduct
import app.analytics.event.UnlockedViaCoinsEvent

class OnUnlockPackClickAction(private val viewModel: ObleNexSetupViewModel) {

    suspend operator fun invoke() {
        val state = viewModel.state
        val packId = viewModel.packId

        val packPricing = viewModel.iconCoverComponent.getPackPrice()

        val iconCoverComponent = viewModel.iconCoverComponent
        val coins = iconCoverComponent.getCoins()
        val currentCoins = coins.value

        // With 50 coins and a price of 80 the result is -30, which opens the get-coins screen. An
        // exact balance is enough to unlock.
        if (currentCoins - packPricing < 0) {
            viewModel.coinsInteractor.events.send(
                ObleNexSetupViewModel.Event.OpenGetCoins(OpenGetCoinsScreenSource.UnlockContentButton)
            )
            return
        }

        val success = iconCoverComponent.unlockIcon(packPricing)
        // If unlocking fails, nothing is requested, logged or changed in state.
        if (!success) return

        viewModel.requestSource.request(packId, PremiumProduct.Icons)

        viewModel.analyticInteractor.logEvent(UnlockedViaCoinsEvent("icons", packId))

        // Unlocking the pack selects every item, not just one.
        val newItems = state.value.items
            .map { item -> item.copy(isSelected = true) }

        state.update {
            it.copy(items = newItems, isPackUnlocked = true)
        }
    }

}
