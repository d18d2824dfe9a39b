/*
 * Runs one coin purchase from launch to analytics. It waits for the billing result and logs and
 * stops on failure or cancellation. On success it credits the coin amount looked up for the
 * product, then either raises the congratulation event or reports an error. Last, it logs two
 * purchase analytics events.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import android.app.Activity
import billing2.PurchaseResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import purchase.events.PurchaseEvent
import purchase.events.PurchaseSuccessEvent
import app.coins2.CoinTier

suspend fun CoroutineScope.BuyProductCoroutine(
    viewModel: CoinsViewModel,
    activity: Activity,
    productId: String,
) {
    val analyticsInteractor = viewModel.analyticInteractor
    val result = viewModel.billingInteractor.launchPurchase(activity, productId)
    // Only Success falls through, because Failure and Cancelled both return, so nothing below runs
    // for them.
    when (result) {
        is PurchaseResult.Failure -> {
            AppLogger.log(message = "[Coins] PurchaseResult.Failure for ${result.productId} with exception ${result.exception.message}")
            return
        }

        is PurchaseResult.Success -> Unit
        is PurchaseResult.Cancelled -> {
            AppLogger.log(message = "[Coins] PurchaseResult.Cancelled for $productId")
            return
        }
    }
    AppLogger.log(message = "[Coins] onPurchaseSuccess $productId")
    val coins = viewModel.placeholder[productId]?.toInt()
    // credited is false in two cases: placeholder has no entry for productId, or addCoins returns
    // false. Either case goes to the warning and error-report branch.
    val credited = coins?.let { viewModel.coinsInteractor.addCoins(amount = it) } ?: false
    if (credited) {
        // The tier is found by matching productId against each CoinTier's inappId, and it supplies
        // the congratulation icon.
        val tier = CoinTier.entries.firstOrNull { it.inappId == productId }
        val iconResId = tier?.congratsIconResId
        viewModel.onEvent(
            scope = this,
            event = CoinsViewModel.Event.ShowCongratulationDialog(iconResId!!, viewModel.placeholder[productId]!!.toInt()),
        )
    } else {
        AppLogger.warn("[Coins] purchased coins were not credited for $productId")
        analyticsInteractor.recordError(
            IllegalStateException("Purchased coins were not credited"),
            mapOf(
                "tag" to "coinsPurchase",
                "productId" to productId,
            ),
        )
    }
    // This cast holds because every non-Success branch has already returned. Both analytics events
    // are sent whether or not the coins were credited.
    val purchase = (result as PurchaseResult.Success).product
    analyticsInteractor.logEvent(
        event = PurchaseSuccessEvent(
            bannerId = "",
            productId = purchase.sku,
            subscriptionStatus = "0",
            placement = "get.coins.screen",
        ),
    )
    analyticsInteractor.logEvent(
        event = PurchaseEvent(
            productId = purchase.sku,
            contentType = purchase.skuType,
            revenue = purchase.revenue.toFloatOrNull() ?: 0f,
            currency = purchase.currency,
            orderId = purchase.orderId,
        ),
    )
}
