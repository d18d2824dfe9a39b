/*
 * Declares suspend access to in-app purchase records: fetching products from the store, saving one
 * entity, and looking records up by product id and type, either as a list or as an existence
 * check.
 */
package app.billing2

import app.database.entity.InappItemPurchasedEntity

interface BillingRepository {

    suspend fun getProductsFromStore(): List<InappItemPurchasedEntity>

    suspend fun saveInappItemPurchased(data: InappItemPurchasedEntity)

    suspend fun getInappItemPurchased(productId: String, productType: String): List<InappItemPurchasedEntity>

    suspend fun isExistWithIdAndType(productId: String, productType: String): Boolean

}
