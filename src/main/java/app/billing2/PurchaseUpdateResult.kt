/*
 * The result of a purchase update: either the purchases received, or a failure carrying the
 * billing response code.
 */
package app.billing2

import com.android.billingclient.api.Purchase

sealed interface PurchaseUpdateResult {

    data class Success(val purchases: List<Purchase>) : PurchaseUpdateResult

    data class Failure(
        val response: BillingResponse
    ) : PurchaseUpdateResult
}
