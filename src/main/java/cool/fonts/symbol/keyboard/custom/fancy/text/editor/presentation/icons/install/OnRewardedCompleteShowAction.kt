/*
 * Runs after the rewarded ad has paid out. It logs the watch, and if an icon is pending it does
 * four things: it records that icon's style as a purchased single-icon item, logs the reward
 * unlock, clears the pending icon, and sets isPremium true on the matching list item in the
 * view-model state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update
import billing2.PremiumProduct
import app.analytics.event.UnlockedViaRewardEvent

internal class OnRewardedCompleteShowAction(private val viewModel: ObleNexSetupViewModel) {

    suspend operator fun invoke() {
        viewModel.analyticInteractor.logEvent(RewardedVideoWatchedSuccessfullyEvent("1", AppPlacementValue.APP_ICONS.sourceName, null))

        // With no pending icon, only the watch event is logged and the state is left unchanged.
        val pendingIcon = viewModel.pendingIcon ?: return

        viewModel.purchaseInteractor.setInappItemPurchased(itemId = pendingIcon.styleId, inappType = PremiumProduct.SingleIcon)

        viewModel.analyticInteractor.logEvent(UnlockedViaRewardEvent("icons", pendingIcon.styleId))

        // This is cleared before the state update, so a repeated reward call finds nothing pending
        // and unlocks nothing more.
        viewModel.pendingIcon = null

        val state = viewModel.state
        // Only the item whose id matches the unlocked icon becomes unlocked; other items stay
        // unchanged.
        val items = state.value.items.map {
            if (pendingIcon.id == it.id) {
                return@map it.copy(isPremium = true)
            }
            it
        }

        // The new list was mapped from an earlier snapshot of state.value. Only the items field is
        // replaced; the other fields come from the current state.
        state.update { it ->
            it.copy(items = items)
        }
    }

}
