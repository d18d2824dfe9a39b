/*
 * Receives purchase results from the billing client and forwards them as emissions launched on the
 * data source's scope. A zero response code emits the purchase list, and any other code emits that
 * code together with the purchases. Either way, a separate launch then resets the billing-flow
 * state.
 */
package app.billing3

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch
import logging.AppLogger

class BillingUpdateListener(
    private val dataSource: BillingRemoteDataSourceImpl
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLogger.i(
            "[Global Fonts][Billing] onPurchasesUpdated: " +
                    "$responseCode $debugMessage"
        )

        // Zero is the Play Billing OK response code.
        if (responseCode == 0) {
            dataSource.scope.launch {
                PurchasesUpdatedListEmitter(dataSource, purchases).emit()
            }
        } else {
            // Purchase failed
            dataSource.scope.launch {
                PurchasesUpdatedResultEmitter(dataSource, responseCode, purchases).emit()
            }
        }

        // Reset purchase state
        dataSource.scope.launch {
            // This runs in its own coroutine, so no ordering with the emission above is enforced
            // here.
            LaunchBillingFlowFalseEmitter(dataSource).emit()
        }
    }
}
