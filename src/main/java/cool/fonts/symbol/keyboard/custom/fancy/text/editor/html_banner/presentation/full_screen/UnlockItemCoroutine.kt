/*
 * Marks an in-app item as purchased and reports the unlock back. The banner's contentType is
 * looked up as a PremiumProduct. If there is no match, only an error is logged. On a match, the
 * item id and content URL are stored, then ReturnResult with ItemUnlocked(contentUrl) is sent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import app.garmelix.UnlockResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class UnlockItemCoroutine(
    val viewModel: GarmeLixViewModel,
    val itemId: String,
    val contentUrl: String,
) {
    suspend fun run(scope: CoroutineScope) {
            // The cast throws ClassCastException for any bannerType that isn't
            // BannerType.Internal, so this must run only for internal banners.
            val bannerData = viewModel.state.value.bannerType as BannerType.Internal
            val product = bannerData.contentType
            val billingResponse =
                PremiumProduct.findByName(product)
            if (billingResponse == null) {
                AppLogger.error("[GarmeLix][Purchase] can not find inapp type with name $product")
            } else {
                viewModel.purchaseInteractor.setInappItemPurchased(itemId, contentUrl, billingResponse)
                viewModel.sendEvent(
                    scope,
                    GarmeLixViewModel.GarmeLixEvent.ReturnResult(UnlockResult.ItemUnlocked(contentUrl))
                )
            }
    }
}
