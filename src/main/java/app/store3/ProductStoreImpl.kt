package app.store3

import app.di2.AppComponents
import promo.keyword.KeywordEntity
import kotlinx.coroutines.flow.Flow

/**
 * Each method forwards to the dao fetched once at construction, with no mapping or filtering.
 */
class ProductStoreImpl(databaseManager: AppComponents) : ProductStore {
    private val dao = databaseManager.getRemoteConfig()

    override suspend fun saveProducts(products: List<KeywordEntity>) =
        dao.updateAll(products)

    override suspend fun removeProducts(productIds: ArrayList<String>) =
        dao.deleteByIds(productIds)

    override fun observeProducts(): Flow<List<KeywordEntity>> =
        dao.observeAll()

    /**
     * Returns the dao's getThemeCount() flow unchanged.
     */
    override suspend fun queryProducts(): Flow<List<KeywordEntity?>> =
        dao.getThemeCount()
}
