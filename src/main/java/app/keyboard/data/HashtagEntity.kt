/*
 * Room table of hashtags keyed by category and tag together, so one tag may appear under several
 * categories.
 */
package app.keyboard.data

import androidx.room.Entity

@Entity(
    tableName = AppRoomDB.HASHTAG,
    primaryKeys = ["category", "tag"]
)
data class HashtagEntity(
    val tag: String,
    val category: String,
) {
    companion object
}
