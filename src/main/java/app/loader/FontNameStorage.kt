package app.loader

import kotlinx.coroutines.flow.StateFlow

/**
 * The name of the selected keyboard theme.
 */
interface FontNameStorage {

    fun getNameFlow(): StateFlow<String>

    fun getName(): String

    suspend fun saveName(themeName: String, skipSaving: Boolean)
}
