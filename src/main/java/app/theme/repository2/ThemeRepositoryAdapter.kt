/*
 * Presents an EnabledFontsStore as a ConnectivityChecker by forwarding all four members unchanged.
 * getAll and getEnabled return the store's own flows, and getEnabled may emit null.
 */
package app.theme.repository2

import app.keyboard.layout.KeyboardLatinLayout
import app.loader.EnabledFontsStore
import app.network.ConnectivityChecker
import kotlinx.coroutines.flow.Flow

class ThemeRepositoryAdapter(
    private val repository: EnabledFontsStore,
) : ConnectivityChecker {

    override suspend fun prepare() = repository.prepare()

    override suspend fun saveToggles(entries: ArrayList<KeyboardLatinLayout>) = repository.saveToggles(entries)

    override fun getAll(): Flow<List<KeyboardLatinLayout>> = repository.getAll()

    override fun getEnabled(): Flow<KeyboardLatinLayout?> = repository.getEnabled()
}
