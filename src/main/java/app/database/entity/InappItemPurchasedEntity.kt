/*
 * Records one purchased in-app item by order and item id, with a synced flag.
 */
package app.database.entity

data class InappItemPurchasedEntity(
    val orderId: String,
    val itemId: String,
    val itemType: String,
    val synced: Boolean
) {
    companion object
}
