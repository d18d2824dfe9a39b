/*
 * Exposes SymbolsRepository as a MediaDataSource by forwarding each call to one repository method.
 */
package app.symbols2

import kotlinx.coroutines.flow.Flow
import app.media.data.MediaDataSource
import symbols.domain.SymbolsRepository
import app.symbols.model.SymbolsCategory

class SymbolsRepositoryAdapter(
    private val symbolsRepository: SymbolsRepository
) : MediaDataSource {

    override suspend fun resolveFile() =
        symbolsRepository.prepare()

    /**
     * The flow is returned straight from the repository, with no mapping here.
     */
    override fun observeItems(): Flow<List<SymbolsCategory>> =
        symbolsRepository.getSymbols()

    override suspend fun loadItem(item: SymbolsCategory) =
        symbolsRepository.updateCategory(item)

    override suspend fun removeItem(item: SymbolsCategory) =
        symbolsRepository.addRecentCategory(item)

}
