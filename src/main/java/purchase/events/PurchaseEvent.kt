/*
 * Holds one purchase's product, content type, revenue, currency and optional order id.
 */
package purchase.events

data class PurchaseEvent(
    val productId: String,
    val contentType: String,
    val revenue: Float,
    val currency: String,
    val orderId: String?,
)
