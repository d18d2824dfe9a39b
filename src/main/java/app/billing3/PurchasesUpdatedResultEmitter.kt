/*
 * Reports a purchases update as an Error state on the repository's connectionState. The error
 * carries the response code and the purchases that came with it.
 */
package app.billing3

import com.android.billingclient.api.Purchase
import app.billing2.BillingResponse
import app.billing2.PurchasesState

class PurchasesUpdatedResultEmitter(
    private val repository: BillingRemoteDataSourceImpl,
    private val responseCode: Int,
    private val purchases: List<Purchase>?
) {
    suspend fun emit() {
        // The raw code is wrapped in BillingResponse. A null list is sent as empty, so collectors
        // never receive null purchases.
        repository.connectionState.emit(
            PurchasesState.Error(BillingResponse(responseCode), purchases.orEmpty())
        )
    }
}
