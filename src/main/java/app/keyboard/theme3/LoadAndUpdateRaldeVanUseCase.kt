package app.keyboard.theme3

import app.font2.FontLocalDataSource
import app.locale.ModuleProvider
import kotlinx.coroutines.withContext

/**
 * Loads the keyboard themes catalog from the CMS and stores it: its categories, then every
 * category's previews, each in the catalog's order.
 */
class LoadAndUpdateRaldeVanUseCase(
    private val dispatcherProvider: ModuleProvider,
    private val raldeVanRepository: FontLocalDataSource,
) {
    suspend fun loadAndUpdate(): Result<Unit> = withContext(dispatcherProvider.getThemeRepository()) {
        raldeVanRepository.getPurchases().mapCatching { content ->
            raldeVanRepository.insertCategories(ArrayList(content.map { it.category }))
            raldeVanRepository.insertFavorites(ArrayList(content.flatMap { it.previews }))
            Unit
        }
    }
}
