package inapp

import app.database.entity.InappItemPurchasedEntity
import billing2.InappItemPurchased
import billing2.PremiumProduct
import datasource.InappItemPurchasedService
import repository.InappItemPurchasedRepository

class InappItemPurchasedRepositoryImpl(
    val dataSource: InappItemPurchasedService,
) : InappItemPurchasedRepository {

    override suspend fun getAll(): List<InappItemPurchased> {
        // Entity mProductId becomes orderId here, and launchPurchaseFlow maps it back the same
        // way.
        return dataSource.getInAppItemInfoServiceWayItems().map { entity ->
            InappItemPurchased(
                orderId = entity.mProductId,
                itemId = entity.mItemId,
                itemType = entity.mItemType,
            )
        }
    }

    override suspend fun setInappItemPurchased(orderId: String, action: String) {
        dataSource.setInappItemPurchased(orderId, action)
    }

    override suspend fun queryPurchases(product: PremiumProduct, itemId: String) {
        // Passes product.name to the data source, not the product object.
        dataSource.queryPurchases(product.name, itemId)
    }

    override suspend fun launchPurchaseFlow(inappItemPurchased: InappItemPurchased) {
        // Items sent through this flow always start with bIsEarned set to false.
        dataSource.launchPurchaseFlow(
            InappItemPurchasedEntity(
                mProductId = inappItemPurchased.orderId,
                mItemId = inappItemPurchased.itemId,
                mItemType = inappItemPurchased.itemType,
                bIsEarned = false,
            ),
        )
    }
}
