package app.billing2

import app.database.entity.InappItemPurchasedEntity

/**
 * Every call suspends, so each one must run from a coroutine.
 */
interface BillingRepository {

    suspend fun queryProducts()

    suspend fun launchPurchaseFlow(activity: InappItemPurchasedEntity)

    suspend fun queryPurchases(type: String, prefix: String)

    suspend fun consumePurchase(type: String, id: String)

}
