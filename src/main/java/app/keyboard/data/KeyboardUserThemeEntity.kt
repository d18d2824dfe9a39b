/*
 * Room table row for a user-created keyboard theme keyed by id, holding preview, background and
 * origin background paths, a config string and display order.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = AppRoomDB.KEYBOARD_USER_THEME
)
data class KeyboardUserThemeEntity(
    @PrimaryKey val id: String,
    val previewPath: String,
    val backgroundPath: String,
    val originBackgroundPath: String,
    val config: String,
    val order: Int,
    val name: String,
    val updateFlag: Int
) {
    companion object
}
