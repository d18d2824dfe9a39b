/*
 * Adapts the aliased billing data source to the repository interface. It converts stored entity
 * rows to InappItemPurchased models and back, and each method forwards to one data source call.
 */
package inapp

import app.database.entity.InappItemPurchasedEntity
import billing2.InappItemPurchased
import billing2.PremiumProduct
import app.billing2.BillingRepository as InappItemPurchasedService
import app.loader.SettingsService as InappItemPurchasedRepository

class InappItemPurchasedRepositoryImpl(
    val dataSource: InappItemPurchasedService,
) : InappItemPurchasedRepository {

    /**
     * This is not part of the interface. Only orderId, itemId and itemType are copied from each
     * stored entry, and no other fields are carried over.
     */
    suspend fun getAll(): List<InappItemPurchased> {
        return dataSource.getProductsFromStore().map { entity ->
            InappItemPurchased(
                orderId = entity.orderId,
                itemId = entity.itemId,
                itemType = entity.itemType,
            )
        }
    }

    override suspend fun isItemPurchased(itemId: String, itemType: String): Boolean =
        dataSource.isExistWithIdAndType(itemId, itemType)

    /**
     * Returns only the item ids, in the order the data source gives them, and an empty list when
     * nothing matches.
     */
    override suspend fun getItemIds(prefix: String, itemType: String): List<String> =
        dataSource.getInappItemPurchased(prefix, itemType).map { it.itemId }

    override suspend fun applySettings(inappItemPurchased: InappItemPurchased) {
        // Items saved through this flow always start with synced set to false.
        dataSource.saveInappItemPurchased(
            InappItemPurchasedEntity(
                orderId = inappItemPurchased.orderId,
                itemId = inappItemPurchased.itemId,
                itemType = inappItemPurchased.itemType,
                synced = false,
            ),
        )
    }
}
