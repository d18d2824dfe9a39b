/*
 * Loads the whole setting_property table as a list of SettingPropertyEntity, one per row, through
 * one prepared statement that is closed after reading. As a function from SQLiteConnection to that
 * list, it fits the block parameter of Room's read helpers.
 */
package app.keyboard.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.settings.model.SettingPropertyEntity

/** Reads every setting_property row; flags are stored as integers, nonzero reads as true. */
internal class RemoteContentMapper : (SQLiteConnection) -> List<SettingPropertyEntity> {
    override fun invoke(connection: SQLiteConnection): List<SettingPropertyEntity> {
        val stmt = connection.prepare("SELECT * FROM setting_property")
        try {
            // Indexes are found by name, so the column order of SELECT * does not matter, and a
            // missing column throws before any row is read.
            val id = getColumnIndexOrThrow(stmt, "id")
            val isManaged = getColumnIndexOrThrow(stmt, "is_managed")
            val isMandatory = getColumnIndexOrThrow(stmt, "is_mandatory")
            val isEnabled = getColumnIndexOrThrow(stmt, "is_enabled")
            val position = getColumnIndexOrThrow(stmt, "position")
            val result = ArrayList<SettingPropertyEntity>()
            while (stmt.step()) {
                // position is read as a 64-bit integer and narrowed to Int by toInt(); an empty
                // table gives an empty list.
                result.add(
                    SettingPropertyEntity(
                        id = stmt.getText(id),
                        isManaged = stmt.getLong(isManaged) != 0L,
                        isMandatory = stmt.getLong(isMandatory) != 0L,
                        isEnabled = stmt.getLong(isEnabled) != 0L,
                        position = stmt.getLong(position).toInt(),
                    )
                )
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
