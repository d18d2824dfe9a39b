/*
 * Starts a paid purchase for one coin tier, but only when the network is enabled; otherwise it
 * requests an ad load tagged with a no-network error.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import ads.events.AdErrorType
import app.coins2.CoinTier
import kotlinx.coroutines.CoroutineScope

internal class ProcessPaidNoNetworkLambda(
    private val viewModel: CoinsViewModel,
    private val tier: CoinTier,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!viewModel.networkInteractor.isEnabled()) {
            viewModel.adsInteractor.loadAd(AdErrorType.NO_NETWORK)
            return
        }

        // The tier's inappId names the product to buy.
        viewModel.onEvent(coroutineScope, CoinsViewModel.Event.BuyProductById(tier.inappId))
    }
}
