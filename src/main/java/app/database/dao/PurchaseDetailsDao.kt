package app.database.dao

import app.database.entity.PurchaseDetailsEntity

/**
 * Store purchases in `purchaseDetails`. A revoked purchase keeps its row but loses its token and
 * order id, so the searches (which ask for both) no longer find it.
 */
interface PurchaseDetailsDao {

    suspend fun queryPurchases(productIds: ArrayList<PurchaseDetailsEntity>)

    suspend fun findPurchase(productId: String): PurchaseDetailsEntity?

    suspend fun findPurchaseByToken(productId: String): PurchaseDetailsEntity?

    suspend fun findPurchases(productId: String): List<PurchaseDetailsEntity>

    suspend fun savePurchase(item: PurchaseDetailsEntity)

    suspend fun revokeAllWithPrefix()

    suspend fun revokeAllWithPrefix(prefix: String) {
        findPurchases(prefix).forEach { revokePurchase(it.sku) }
    }

    suspend fun revokePurchase(productId: String) {
        findPurchase(productId)?.let { savePurchase(it.copy(purchaseToken = null, orderId = null)) }
    }

    suspend fun revokePurchaseByToken(productId: String) {
        findPurchaseByToken(productId)?.let { savePurchase(it.copy(purchaseToken = null, orderId = null)) }
    }
}
