package app.themes

import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import kotlinx.coroutines.flow.Flow

interface ThemeRepository {
    /**
     * Returns a Flow, so collect it rather than expecting one list.
     */
    fun getThemes(): Flow<List<KeyboardLanguagesWithSettingEntity>>
    /**
     * Requires a mutable ArrayList, not a read-only List.
     */
    suspend fun saveThemes(themes: ArrayList<KeyboardLanguagesWithSettingEntity>)
    suspend fun saveTemplate()
    suspend fun saveSegment()
    suspend fun updateTheme(entity: KeyboardLanguageEntity)
}
