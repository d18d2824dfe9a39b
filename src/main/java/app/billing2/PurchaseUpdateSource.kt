package app.billing2

@Suppress("unused")
interface PurchaseUpdateSource {

    suspend fun fetchUpdate(type: String)

    suspend fun acknowledgePurchases(scope: ArrayList<String>)

    suspend fun fetchPurchasesByType(type: String)

    /**
     * The result is untyped and nullable, so callers must check it before casting.
     */
    suspend fun observePurchases(): Any?
}
