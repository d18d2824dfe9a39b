/*
 * Reports a purchases update as a Result state on the repository's connectionState. A null
 * purchase list is sent as an empty list.
 */
package app.billing3

import com.android.billingclient.api.Purchase
import app.billing2.PurchasesState

class PurchasesUpdatedListEmitter(
    private val repository: BillingRemoteDataSourceImpl,
    private val purchases: List<Purchase>?
) {
    suspend fun emit() {
        repository.connectionState.emit(PurchasesState.Result(purchases.orEmpty()))
    }
}
