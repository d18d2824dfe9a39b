/*
 * Room table holding an enabled flag for each Latin layout name under a layout id.
 */
package app.keyboard.data

import androidx.room.Entity

@Entity(
    tableName = AppRoomDB.LATIN_LAYOUT,
    primaryKeys = ["layoutId", "latinLayoutName"]
)
class LatinLayoutEntity(
    val layoutId: Int,
    val latinLayoutName: String,
    val enabled: Boolean
) {
    companion object
}
