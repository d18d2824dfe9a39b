/*
 * Launches a purchase of one hard-coded product through the billing interactor and turns the
 * result into feedback. Success logs and shows the done toast, failure logs the exception and
 * shows its message as text, and cancellation only logs.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.app.Activity

import billing2.PurchaseResult

import kotlinx.coroutines.CoroutineScope

import logging.AppLogger

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

suspend fun ActionHolder.onBuyProductAction(scope: CoroutineScope, activity: Activity) {
    val productId = "fonts.android.sub.promocodes"
    when (val result = billingInteractor.launchPurchase(activity, productId)) {
        is PurchaseResult.Success -> {
            AppLogger.info("[SettingsDev] purchase success for $productId")
            emit(scope, ActionHolder.SettingsDevEvent.ShowToast(R.string.text_done))
        }
        is PurchaseResult.Failure -> {
            // This message uses the product id carried by the failure result, not the local
            // productId.
            AppLogger.e(result.exception, "[SettingsDev] purchase failure for ${result.productId}")
            emit(scope, ActionHolder.SettingsDevEvent.ShowToastText("Purchase failed: ${result.exception.message}"))
        }
        is PurchaseResult.Cancelled -> {
            // No event is emitted here, so the user sees nothing after cancelling.
            AppLogger.info("[SettingsDev] purchase cancelled for $productId")
        }
    }
}
