/*
 * Room table row holding a use count and last-update time for each font style, one row per style.
 */
package app.keyboard.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = AppRoomDB.FONT_STYLE_STATS
)
data class FontStyleStatsEntity(
    @PrimaryKey
    val fontStyle: String,
    val count: Int,
    val lastUpdated: Long
) {
    companion object
}
