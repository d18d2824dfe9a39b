/*
 * Room table row for a built-in keyboard theme keyed by id, holding its background path, config
 * string, premium flag, display order and category.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = AppRoomDB.KEYBOARD_THEME
)
data class KeyboardThemeEntity(
    @PrimaryKey val id: String,
    val backgroundPath: String,
    val premium: Boolean,
    val config: String,
    val order: Int,
    val name: String,
    val updateFlag: Int,
    val categoryId: String,
) {
    companion object
}
