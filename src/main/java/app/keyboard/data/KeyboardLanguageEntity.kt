/*
 * Room table linking a keyboard language id and tag to a setting entry, with one row per pair of
 * setting id and language id.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.settings.model.SettingPropertyEntity

/**
 * Deleting a parent SettingPropertyEntity row also deletes its language rows, and the unique index
 * on languageTag lets each tag appear in only one row.
 */
@Entity(
    tableName = AppRoomDB.KEYBOARD_LANGUAGE,
    primaryKeys = ["settingId", "languageId"],
    foreignKeys = [
        ForeignKey(
            entity = SettingPropertyEntity::class,
            parentColumns = ["entryId"],
            childColumns = ["settingId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["languageTag"], unique = true)]
)
class KeyboardLanguageEntity(
    val languageId: Int,
    val languageTag: String,
    val settingId: String
) {
    companion object
}
