/*
 * Declares suspend operations to save and remove KeywordEntity rows, plus a live flow and a
 * one-shot query flow.
 */
package app.store3

import promo.keyword.KeywordEntity
import kotlinx.coroutines.flow.Flow

interface ProductStore {
    suspend fun saveProducts(products: List<KeywordEntity>)
    suspend fun removeProducts(productIds: ArrayList<String>)
    fun observeProducts(): Flow<List<KeywordEntity>>
    suspend fun queryProducts(): Flow<List<KeywordEntity?>>
}
