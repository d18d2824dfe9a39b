package app.loader

import app.keyboard.layout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow

/**
 * The latin keyboard layouts and which one is enabled.
 */
interface EnabledFontsStore {

    suspend fun prepare()

    suspend fun saveToggles(entries: ArrayList<KeyboardLatinLayout>)

    fun getAll(): Flow<List<KeyboardLatinLayout>>

    fun getEnabled(): Flow<KeyboardLatinLayout?>
}
