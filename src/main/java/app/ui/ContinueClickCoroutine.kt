/*
 * Runs a purchase from onboarding. It resets the coins balance flag and waits for the billing
 * result. Only on success does it mark the initial earned-coins dialog as shown and log two
 * analytics events built from the purchased product. Whatever the result, it goes to the screen as
 * a PurchaseCompleted effect.
 */
package app.ui

import android.app.Activity
import androidx.lifecycle.viewModelScope
import billing2.PurchaseResult
import purchase.events.PurchaseEvent
import purchase.events.PurchaseSuccessEvent

internal class ContinueClickCoroutine(
    private val viewModel: OnboardingViewModel,
    private val activity: Activity,
    private val productId: String,
) {

    suspend fun run() {
        val coinsInteractor = viewModel.coinsInteractor
        coinsInteractor.clearBalanceFlag()

        // Suspends until the purchase flow returns a result; the earned-coins dialog is held back.
        val result = viewModel.billingInteractor.launchPurchase(activity, productId)

        if (result is PurchaseResult.Success) {
            // скрываем загрузку только в случае покупки
            coinsInteractor.initialEarnedCoinsDialogShown()

            val product = result.product
            val analyticInteractor = viewModel.analyticInteractor
            // A revenue string that does not parse as a number is logged as 0f rather than
            // throwing, while "4.99" becomes 4.99f.
            val platformPurchaseEvent = PurchaseEvent(
                productId = product.sku,
                contentType = product.skuType,
                revenue = product.revenue.toFloatOrNull() ?: 0f,
                currency = product.currency,
                orderId = product.orderId,
            )
            val purchaseSuccess = PurchaseSuccessEvent(
                bannerId = "001_native",
                productId = product.sku,
                subscriptionStatus = "1",
                placement = "app_onboarding"
            )
            // The success event is logged before the platform purchase event.
            analyticInteractor.logEvent(purchaseSuccess)
            analyticInteractor.logEvent(platformPurchaseEvent)
        }

        // В обоих случаях отправляем эффект с результатом покупки
        viewModel.effects.sendEvent(viewModel.viewModelScope, OnboardingViewModel.Effect.PurchaseCompleted(result))
    }
}
