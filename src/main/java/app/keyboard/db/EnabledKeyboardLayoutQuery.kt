/*
 * Maps the enabled row of keyboard_latin_layout to a LatinLayoutEntity, or to null when no row is
 * enabled; KeyboardLayoutDaoImpl.getEnabled runs it inside a Room flow.
 */
package app.keyboard.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.LatinLayoutEntity

internal class EnabledKeyboardLayoutQuery : Function1<SQLiteConnection, LatinLayoutEntity?> {
    override fun invoke(_connection: SQLiteConnection): LatinLayoutEntity? {
        val _sql: String = "SELECT * FROM keyboard_latin_layout WHERE enabled = 1"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            // Indexes are found by column name, so the order of the table's columns does not
            // matter; a missing column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLayoutName: Int =
                getColumnIndexOrThrow(_stmt, "layout_name")
            val _columnIndexOfEnabled: Int =
                getColumnIndexOrThrow(_stmt, "enabled")
            val _result: LatinLayoutEntity?
            if (_stmt.step()) {
                val _tmpLayoutId: Int
                _tmpLayoutId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpLatinLayoutName: String
                _tmpLatinLayoutName = _stmt.getText(_columnIndexOfLayoutName)
                val _tmpEnabled: Boolean
                val _tmp: Int
                // The flag is stored as an integer: 0 becomes false and any other value, such as
                // 1, becomes true.
                _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                _tmpEnabled = _tmp != 0
                _result =
                    LatinLayoutEntity(
                        layoutId = _tmpLayoutId,
                        latinLayoutName = _tmpLatinLayoutName,
                        enabled = _tmpEnabled,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
