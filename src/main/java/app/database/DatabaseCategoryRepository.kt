/*
 * Implements ThemeRepository by forwarding every call unchanged to the fileStorage object, which
 * is read once from AppComponents at construction. Suspend calls stay suspending, and getThemes
 * hands back the storage's own Flow, so emission and threading follow the storage.
 */
package app.database

import app.di2.AppComponents
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.themes.ThemeRepository
import kotlinx.coroutines.flow.Flow

class DatabaseCategoryRepository(
    databaseManager: AppComponents,
) : ThemeRepository {
    private val dao = databaseManager.fileStorage

    override suspend fun saveTemplate() = dao.saveTemplate()

    override suspend fun saveSegment() = dao.saveSegment()

    override suspend fun saveThemes(themes: List<KeyboardLanguageEntity>) = dao.saveThemes(themes)

    override suspend fun updateTheme(
        keyboardLanguage: KeyboardLanguageEntity,
    ) = dao.updateTheme(keyboardLanguage)

    override fun getThemes(): Flow<List<KeyboardLanguagesWithSettingEntity>> = dao.getThemes()
}
