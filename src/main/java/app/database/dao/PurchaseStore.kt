/*
 * Room contract for purchased in-app items. EntryDao delegates it to the generated implementation,
 * and lookups key on item type plus item id.
 */
package app.database.dao

import app.database.entity.InappItemPurchasedEntity

/** The in-app items bought, table `inapp_item_purchased`. */
interface PurchaseStore {

    suspend fun getAll(): List<InappItemPurchasedEntity>

    suspend fun updatePurchase(purchase: InappItemPurchasedEntity)

    suspend fun fetchProducts(itemType: String, itemId: String): List<InappItemPurchasedEntity>

    suspend fun fetchPurchaseDetails(itemType: String, itemId: String): InappItemPurchasedEntity?
}
