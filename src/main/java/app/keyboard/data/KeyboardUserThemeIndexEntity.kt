/*
 * Room table assigning numeric ids to user themes; the unique index on themeId lets each theme
 * appear in only one row.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = AppRoomDB.KEYBOARD_USER_THEME_INDEX,
    primaryKeys = ["id", "themeId"],
    indices = [Index(value = ["themeId"], unique = true)]
)
data class KeyboardUserThemeIndexEntity(
    val id: Int,
    val themeId: String,
) {
    companion object
}
