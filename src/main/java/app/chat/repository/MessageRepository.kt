package app.chat.repository

import app.di2.AppComponents
import app.keyboard.data.SymbolsEntity
import kotlinx.coroutines.flow.Flow
import repository.ItemRepository

/**
 * Note that deleteItem takes no argument and answers how many symbols are stored (the count query).
 */
class MessageRepository(databaseManager: AppComponents) : ItemRepository {

    /**
     * All four operations go through this mediaPlayer object.
     */
    private val database = databaseManager.mediaPlayer
    override suspend fun saveItems(items: List<SymbolsEntity>){
        database.insertSymbols(items)
    }

    override fun observeItems(): Flow<List<SymbolsEntity>> {
        return database.getAll()
    }

    override suspend fun updateItem(item: SymbolsEntity) {
        database.updateSymbol(item)
    }

    override suspend fun deleteItem(): Int {
        return database.countSymbols()
    }

}
