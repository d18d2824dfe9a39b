/*
 * Fetches the banner type on the IO dispatcher, then asks the view model to open the full-access
 * banner with it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import coins2.downloadBanner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ProcessPaidBannerLambda(
    private val viewModel: CoinsViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The event below waits for this download and is sent back on the caller's context.
        val bannerType: BannerType = withContext(viewModel.dispatcherProvider.io()) {
            downloadBanner(viewModel)
        }

        viewModel.onEvent(coroutineScope, CoinsViewModel.Event.OpenFullAccessBanner(bannerType))
    }
}
