/*
 * Data holder pairing an order id with a purchased item's id and type.
 */
package billing2

public data class InappItemPurchased(val orderId: String, val itemId: String, val itemType: String)
