package app.symbols2

import app.fonts.util.Flow
import app.media.data.MediaDataSource
import app.symbols.data.SymbolsRepository
import app.symbols.model.SymbolsCategory

/**
 * Every member delegates unchanged to SymbolsRepository, so empty, null and failure behaviour is
 * whatever the repository does.
 */
class SymbolsRepositoryAdapter(
    private val symbolsRepository: SymbolsRepository
) : MediaDataSource {

    override suspend fun resolveFile() =
        symbolsRepository.resolveFile()

    override fun observeItems(): Flow<List<SymbolsCategory>> =
        symbolsRepository.observeItems()

    override suspend fun loadItem(item: SymbolsCategory) =
        symbolsRepository.loadItem(item)

    override suspend fun removeItem(item: SymbolsCategory) =
        symbolsRepository.removeItem(item)

}
