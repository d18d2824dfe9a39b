/*
 * The purchase state is one of three cases: Initial before any result, Result with a purchase
 * list, or Error pairing a response code with a purchase list.
 */
package app.billing2

import com.android.billingclient.api.Purchase

sealed interface PurchasesState {

    data object Initial : PurchasesState

    data class Result(val purchases: List<Purchase>) : PurchasesState

    data class Error(val billingResponse: BillingResponse, val purchases: List<Purchase>) :
        PurchasesState
}
