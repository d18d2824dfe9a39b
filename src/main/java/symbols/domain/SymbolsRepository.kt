package symbols.domain

import app.symbols.model.SymbolsCategory
import kotlinx.coroutines.flow.Flow

/**
 * The symbols page's categories: seeded once from raw/symbols, then kept in the database with the
 * recent category updated as symbols are typed.
 */
interface SymbolsRepository {

    suspend fun prepare()

    fun getSymbols(): Flow<List<SymbolsCategory>>

    suspend fun updateCategory(category: SymbolsCategory)

    suspend fun addRecentCategory(category: SymbolsCategory)
}
