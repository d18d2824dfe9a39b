/*
 * Declares suspending theme storage operations: upsert, lookup by id, deletion by id list, and
 * listing all themes.
 */
package app.database.dao

import app.keyboard.data.KeyboardThemeEntity

interface KeyboardThemeDao {
    suspend fun upsertTheme(theme: KeyboardThemeEntity)

    suspend fun getThemeById(id: String): KeyboardThemeEntity?

    suspend fun deleteThemes(ids: ArrayList<String>)

    suspend fun getAllThemes(): List<KeyboardThemeEntity>?
}
