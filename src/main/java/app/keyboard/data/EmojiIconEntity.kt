/*
 * Room table row for one emoji, keyed by the emoji string itself, with its category, Unicode
 * version and skin-tone flag.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AppRoomDB.EMOJI_ICON)
data class EmojiIconEntity(
    @PrimaryKey
    val emoji: String,
    val category: String,
    val unicodeVersion: String,
    val skinTones: Boolean,
) {
    companion object
}
