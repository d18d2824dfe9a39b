/*
 * Holds one purchase's SKU, type, price, revenue, currency and raw JSON, plus an optional purchase
 * token and order id.
 */
package app.database.entity

data class PurchaseDetailsEntity(
    val sku: String,
    val revenue: String,
    val currency: String,
    val originalJson: String,
    val skuType: String,
    val price: String,
    val purchaseToken: String?,
    val orderId: String?
){
    companion object
}
