/*
 * Serves symbol categories from an item store. prepare seeds the store from a bundled raw
 * resource, reads are mapped into categories through SymbolsFlowMapper, and writes convert
 * categories back to entities first.
 */
package symbols.repository

import app.symbols.model.SymbolsCategory
import category.mapping.toSymbolsModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import font.mapping.SymbolLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import repository.ItemRepository
import symbols.domain.SymbolsRepository

internal class SymbolsRepositoryImpl(
    private val symbolsDbDataSource: ItemRepository,
    private val plistReader: SymbolLoader
) : SymbolsRepository {
    override suspend fun prepare() {
        // The store is seeded only when deleteItem returns 0; any other count skips loading the
        // resource.
        if (symbolsDbDataSource.deleteItem() == 0) {
            val textPlist = plistReader.load(R.raw.symbols)
            symbolsDbDataSource.saveItems(textPlist)
        }
    }

    override fun getSymbols(): Flow<List<SymbolsCategory>> {
        return SymbolsFlowMapper(symbolsDbDataSource.observeItems())
    }

    override suspend fun updateCategory(category: SymbolsCategory) {
        val symbolEntity = category.toSymbolsModel()
        symbolsDbDataSource.updateItem(symbolEntity)
    }

    override suspend fun addRecentCategory(category: SymbolsCategory) {
        val symbolEntity = category.toSymbolsModel()
        // Reads only the first emitted snapshot, inserts the new entity at index 0, then saves the
        // whole list.
        val items = symbolsDbDataSource.observeItems().first().toMutableList().apply {
            add(0, symbolEntity)
        }
        symbolsDbDataSource.saveItems(items)
    }

}
