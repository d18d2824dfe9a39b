package app.database.dao

import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeIndexEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO for user keyboard themes.
 *
 * Declares the required queries and exposes a convenience wrapper
 * (`insertWithIndex`) to insert a theme and its index entry in one call.
 */
interface KeyboardUserThemeDao {

    /**
     * Reactive stream of user themes.
     */
    fun observeUserThemes(): Flow<List<KeyboardUserThemeEntity>>

    /**
     * Fetch a single user theme or `null` if it doesn't exist.
     */
    suspend fun getUserThemeById(id: String): KeyboardUserThemeEntity?

    /**
     * Insert a theme.
     */
    suspend fun insertUserTheme(item: KeyboardUserThemeEntity)

    /**
     * Insert an index entry for an already-inserted theme.
     * (Called internally by [insertWithIndex])
     */
    suspend fun insertIndexEntry(item: KeyboardUserThemeIndexEntity)

    /**
     * Delete a user theme by id.
     */
    suspend fun deleteUserTheme(id: String)

    /**
     * Remove **all** user themes.
     */
    suspend fun clearUserThemes()

    /**
     * Convenience helper that inserts the theme and its index in one call.
     */
    suspend fun insertWithIndex(item: KeyboardUserThemeEntity) {
        // The theme is inserted before its index entry, which refers to it by id. This body opens
        // no transaction, so a failing index insert leaves the theme stored.
        insertUserTheme(item)
        insertIndexEntry(
            KeyboardUserThemeIndexEntity(
                id = 0,
                themeId   = item.id
            )
        )
    }
}
