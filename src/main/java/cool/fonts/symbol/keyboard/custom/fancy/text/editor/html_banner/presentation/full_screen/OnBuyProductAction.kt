/*
 * Runs a purchase started from the HTML banner and reacts to its outcome. The banner type is read
 * from the view model state before the billing flow starts. Failure or cancellation shows a
 * generic error and returns early. Success logs analytics, marks onboarding as shown and then
 * navigates according to the banner type. The state is read again after the purchase, so the
 * bannerId, placement and banner type used for analytics and navigation come from that later
 * snapshot.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.garmelix.UnlockResult
import logging.AppLogger
import billing2.PurchaseResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import purchase.events.PurchaseEvent
import purchase.events.PurchaseSuccessEvent

internal class OnBuyProductAction(
    private val viewModel: GarmeLixViewModel,
    private val activity: Activity,
    private val payload: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val resourceProvider = viewModel.resourceProvider
        val coinsInteractor = viewModel.coinsInteractor
        val billingInteractor = viewModel.billingInteractor
        val analytics = viewModel.analytic
        val markOnboardingShown = viewModel.markOnboardingShown
        val state = viewModel.state
        val startBannerType = state.value.bannerType
        // Onboarding and SecondOffer banners are treated alike for the coins handling below.
        val fromOnboarding = startBannerType is BannerType.Onboarding || startBannerType is BannerType.SecondOffer

        if (fromOnboarding) {
            // The balance flag is cleared before the purchase launches, so it stays cleared even
            // if the purchase fails or is cancelled.
            coinsInteractor.clearBalanceFlag()
        }

        val result = billingInteractor.launchPurchase(activity, payload)
        // Only the Success branch produces a value, since both other branches return, so state1 is
        // always the state read after a successful purchase.
        val state1 = when (result) {
            is PurchaseResult.Failure -> {
                AppLogger.log("[GarmeLix] PurchaseResult.Failure for ${result.productId} with exception ${result.exception.message}")
                viewModel.sendEvent(
                    scope,
                    GarmeLixViewModel.GarmeLixEvent.ShowErrorMessage(
                        resourceProvider.getString(R.string.error_something_went_wrong)
                    )
                )
                return
            }

            is PurchaseResult.Cancelled -> {
                // A cancelled purchase shows the same error message as a failed one.
                AppLogger.log("[GarmeLix] PurchaseResult.Cancelled")
                viewModel.sendEvent(
                    scope,
                    GarmeLixViewModel.GarmeLixEvent.ShowErrorMessage(
                        resourceProvider.getString(R.string.error_something_went_wrong)
                    )
                )
                return
            }

            is PurchaseResult.Success -> {
                AppLogger.log("[GarmeLix] onPurchaseSuccess")
                if (fromOnboarding) {
                    coinsInteractor.initialEarnedCoinsDialogShown()
                }

                val purchaseState = state.value
                val productDetails = result.product
                val bannerId = purchaseState.bannerId
                val sourceName = purchaseState.placement.sourceName

                // A revenue string that does not parse as a float is reported as 0.
                val purchaseEvent = PurchaseEvent(
                    productDetails.sku,
                    productDetails.skuType,
                    productDetails.revenue.toFloatOrNull() ?: 0.0f,
                    productDetails.currency,
                    productDetails.orderId
                )

                // The user segment is set before the purchase event is logged; the constant "1" is
                // passed unchanged.
                analytics.setUserSegment(
                    PurchaseSuccessEvent(
                        bannerId,
                        productDetails.sku,
                        "1",
                        sourceName
                    )
                )
                analytics.logEvent(purchaseEvent)
                markOnboardingShown()
                purchaseState
            }
        }

        // The banner type is taken from the post-purchase snapshot, not from startBannerType.
        when (state1.bannerType) {
            is BannerType.Internal -> {
                // Placements whose sourceName contains "keyboard" return no unlock result; all
                // other Internal placements report the payload as unlocked content.
                if (!state1.placement.sourceName.contains("keyboard")) {
                    viewModel.sendEvent(
                        scope,
                        GarmeLixViewModel.GarmeLixEvent.ReturnResult(UnlockResult.ContentUnlocked(payload))
                    )
                } else {
                    // Navigation is disabled, and back navigation follows only after a 300 ms
                    // wait.
                    viewModel.setNavigationEnabled(false)
                    delay(300)
                    viewModel.navigateBack()
                }
            }

            is BannerType.Settings,
            is BannerType.Join,
            is BannerType.GetCoins -> {
                viewModel.navigateBack()
            }

            else -> {
                // Any other banner type goes to the main screen. The event is sent on
                // viewModelScope rather than on the scope passed in.
                viewModel.sendEvent(
                    viewModel.viewModelScope,
                    GarmeLixViewModel.GarmeLixEvent.NavigateToMainScreen
                )
            }
        }
    }
}
