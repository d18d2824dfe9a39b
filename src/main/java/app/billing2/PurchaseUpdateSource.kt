/*
 * Declares suspend operations on stored purchases: deleting by type or by product id,
 * acknowledging a list of purchase detail entities, and revoking all subscriptions.
 */
package app.billing2

import app.database.entity.PurchaseDetailsEntity

@Suppress("unused")
interface PurchaseUpdateSource {

    suspend fun deletePurchase(type: String)

    suspend fun acknowledgePurchases(scope: ArrayList<PurchaseDetailsEntity>)

    suspend fun deleteByProductId(type: String)

    suspend fun revokeAllSubs(): Any?
}
