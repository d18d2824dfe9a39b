package app.media.data

import app.symbols.model.SymbolsCategory
import kotlinx.coroutines.flow.Flow

/**
 * Items are SymbolsCategory values; loading and removal suspend until the store is written.
 */
interface MediaDataSource {
    fun observeItems(): Flow<List<SymbolsCategory>>
    suspend fun loadItem(item: SymbolsCategory)

    suspend fun removeItem(item: SymbolsCategory)

    suspend fun resolveFile()
}
