/*
 * Listens to the billing subscription state and stores in the view model's message state either
 * nothing, for premium users, or an ad view from the ads interactor.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectPremiumStateCoroutine(val viewModel: KeyboardDetailsPreviewViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.billingInteractor.getSubscriptionState()
            .collectLatest {
                // A premium state clears the message; any other state asks for an ad view, and
                // collectLatest cancels a block still running when a newer state arrives.
                viewModel.messageState.value = if (it.isPremium()) {
                    null
                } else {
                    viewModel.adsInteractor.getAdView()
                }
            }
    }
}
