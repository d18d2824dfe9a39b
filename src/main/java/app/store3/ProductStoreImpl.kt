/*
 * Implements ProductStore by passing each call to the remoteConfig object of the given
 * AppComponents, adapting list types and flows where the signatures differ.
 */
package app.store3

import app.di2.AppComponents
import promo.keyword.KeywordEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ProductStoreImpl(databaseManager: AppComponents) : ProductStore {
    /**
     * Read once at construction, so a later change to the component's remoteConfig is not seen
     * here.
     */
    private val dao = databaseManager.remoteConfig

    /**
     * The list is copied into a new ArrayList before it is passed on.
     */
    override suspend fun saveProducts(products: List<KeywordEntity>) =
        dao.upsertAll(ArrayList(products))

    override suspend fun removeProducts(productIds: ArrayList<String>) =
        dao.deleteByIds(productIds)

    override fun observeProducts(): Flow<List<KeywordEntity>> =
        dao.observeAll()

    /**
     * Returns the dao's getAll() rows as a one-value flow.
     */
    override suspend fun queryProducts(): Flow<List<KeywordEntity?>> =
        flowOf(dao.getAll())
}
