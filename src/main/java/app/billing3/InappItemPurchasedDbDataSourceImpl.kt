/*
 * Implements BillingRepository by passing each call straight to the dao taken from AppComponents'
 * clipboardManager. It adds no logic beyond turning one lookup into a Boolean.
 */
package app.billing3

import app.billing2.BillingRepository
import app.database.entity.InappItemPurchasedEntity
import app.di2.AppComponents

class InappItemPurchasedDbDataSourceImpl(
    databaseManager: AppComponents
) : BillingRepository {

    val dao = databaseManager.clipboardManager

    override suspend fun getProductsFromStore() =
        dao.getAll()

    override suspend fun saveInappItemPurchased(
        data: InappItemPurchasedEntity
    ) =
        dao.updatePurchase(data)

    /**
     * Note that the dao receives the type first and the id second, the reverse of this method's
     * parameters.
     */
    override suspend fun getInappItemPurchased(
        productId: String,
        productType: String
    ) =
        dao.fetchProducts(productType, productId)

    override suspend fun isExistWithIdAndType(
        productId: String,
        productType: String
    ): Boolean =
        dao.fetchPurchaseDetails(productType, productId) != null
}
