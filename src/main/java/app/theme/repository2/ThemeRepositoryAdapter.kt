package app.theme.repository2

import app.fonts.util.Flow
import app.keyboard.layout.KeyboardLatinLayout
import app.loader.EnabledFontsStore
import app.network.ConnectivityChecker

/**
 * Exposes EnabledFontsStore as a ConnectivityChecker; each member forwards to the store with the
 * same arguments and result.
 */
class ThemeRepositoryAdapter(
    private val repository: EnabledFontsStore,
) : ConnectivityChecker {

    override suspend fun fetchToggles(): Any? = repository.fetchToggles()

    override suspend fun saveToggles(toggles: ArrayList<Any>): Any? = repository.saveToggles(toggles)

    override fun getAll(): Flow<List<KeyboardLatinLayout>> = repository.getAll()

    override fun getEnabled(): Flow<KeyboardLatinLayout> = repository.getEnabled()
}
