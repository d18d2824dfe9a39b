package repository

import app.keyboard.data.SymbolsEntity
import kotlinx.coroutines.flow.Flow

/**
 * The symbols' store. deleteItem answers how many symbols are stored (0 means the store still
 * has to be seeded).
 */
interface ItemRepository {


    suspend fun saveItems(items: List<SymbolsEntity>)

    fun observeItems(): Flow<List<SymbolsEntity>>

    suspend fun updateItem(item: SymbolsEntity)


    suspend fun deleteItem(): Int
}
