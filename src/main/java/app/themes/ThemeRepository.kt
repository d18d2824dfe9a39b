/*
 * Declares storage for keyboard language entities: a Flow observing them with their settings, plus
 * suspend calls that save and update them.
 */
package app.themes

import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import kotlinx.coroutines.flow.Flow

interface ThemeRepository {
    fun getThemes(): Flow<List<KeyboardLanguagesWithSettingEntity>>
    suspend fun saveThemes(themes: List<KeyboardLanguageEntity>)
    suspend fun saveTemplate(): Int
    suspend fun saveSegment(): KeyboardLanguageEntity?
    suspend fun updateTheme(entity: KeyboardLanguageEntity)
}
