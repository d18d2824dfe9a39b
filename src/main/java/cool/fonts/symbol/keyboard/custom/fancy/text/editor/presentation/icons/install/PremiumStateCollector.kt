/*
 * Applies subscription changes to the icon items already held in the view model's state. For each
 * emitted Boolean it treats the pack as available if there is a subscription or a pack purchase.
 * It looks up the single icons bought from this pack, writes each item's unlock result into
 * isPremium and stores isPackUnlocked.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import billing2.PremiumProduct
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PremiumStateCollector(
    private val viewModel: ObleNexSetupViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyPremiumState(isPremiumState = value)
    }

    suspend fun applyPremiumState(isPremiumState: Boolean) {
        val packId = viewModel.packId
        val purchaseInteractor = viewModel.purchaseInteractor
        val isPackAvailable =
            isPremiumState || purchaseInteractor.isPurchased(packId, PremiumProduct.Icons)
        val ownerIconKeys =
            purchaseInteractor.getInappIdsByTypeAndPrefix(packId, PremiumProduct.SingleIcon)
        val updates = viewModel.state.value.items.map {
            // Example: with no subscription and no pack purchase, only items whose styleId is
            // among the bought ids get true.
            val isUnlocked = isPackAvailable || it.styleId in ownerIconKeys
            it.copy(isPremium = isUnlocked)
        }
        viewModel.state.update {
            it.copy(items = updates, isPackUnlocked = isPackAvailable)
        }
    }
}
