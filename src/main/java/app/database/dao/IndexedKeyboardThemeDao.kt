package app.database.dao

import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeWithIndexEntity
import kotlinx.coroutines.flow.Flow

/** The user's own keyboard themes (`keyboard_user_theme`), each with its index row. */
interface IndexedKeyboardThemeDao {

    /** How many user themes are stored. */
    suspend fun getItem(): Int

    suspend fun fetchTemplate(id: String): KeyboardUserThemeWithIndexEntity?

    fun observeTemplates(): Flow<List<KeyboardUserThemeWithIndexEntity>>

    /** Removes the theme with this id (its index row goes with it). */
    suspend fun saveTemplate(id: String)

    /** Stores the theme and, for a new one, its index row. */
    suspend fun applyTemplate(entity: KeyboardUserThemeEntity)
}
