/*
 * A single Function1 whose kind selects the job: kind 0 tells whether a File is not a regular
 * file, and any other kind reads every row of keyboard_content_category through a SQLiteConnection
 * into RaldeVanCategoryEntity values.
 */
package app.migration

import androidx.room.util.getColumnIndexOrThrow
import raldevan.RaldeVanCategoryEntity
import androidx.sqlite.SQLiteConnection
import java.io.File

class LegacyMigrationFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Also true when the path does not exist, since isFile is false then.
        0 -> !(p1 as File).isFile
        else -> {
            val c = p1 as SQLiteConnection
            val sql1 ="""
        SELECT * FROM keyboard_content_category
    """
            val stmt = c.prepare(sql1)
            try {
                // Throws if the result has no name or position column; an empty table yields an
                // empty list.
                val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                val _cursorIndexOfPosition = getColumnIndexOrThrow(stmt, "position")
                val _result = mutableListOf<RaldeVanCategoryEntity>()
                while (stmt.step()) {
                    val _item: RaldeVanCategoryEntity
                    val _tmpName: String
                    _tmpName = stmt.getText(_cursorIndexOfName)
                    val _tmpPosition: Int
                    // The stored Long is narrowed to Int, so 2147483648 would wrap to -2147483648.
                    _tmpPosition = stmt.getLong(_cursorIndexOfPosition).toInt()
                    _item = RaldeVanCategoryEntity(_tmpName,_tmpPosition)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs even when a read throws, so the statement is closed on every path.
                stmt.close()
            }
        }
    }
}
