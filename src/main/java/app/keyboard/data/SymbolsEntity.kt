/*
 * Room table of symbol entries keyed by id and type together, so one id can repeat across types,
 * each carrying a value, category and unlock type.
 */
package app.keyboard.data

import androidx.room.Entity

@Entity(
    tableName = AppRoomDB.SYMBOLS,
    primaryKeys = ["id", "type"]
)
data class SymbolsEntity(
    val id: Int,
    val name: String,
    val categoryName: String,
    val type: String,
    val unlockType: String,
    val value: String,
    val available: Boolean,
) {
    companion object
}
