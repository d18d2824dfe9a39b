/*
 * Maps every row of keyboard_latin_layout to a LatinLayoutEntity, in the order the query returns
 * them; KeyboardLayoutDaoImpl.getAll runs it inside a flow. An empty table gives an empty list,
 * and the finally block closes the statement even when mapping throws.
 */
package app.keyboard.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.LatinLayoutEntity

internal class KeyboardLayoutListQuery : Function1<SQLiteConnection, List<LatinLayoutEntity>> {
    override fun invoke(_connection: SQLiteConnection): List<LatinLayoutEntity> {
        val _sql: String = "SELECT * FROM keyboard_latin_layout"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            // Indexes are looked up by name once, before the loop, so each row reuses them; a
            // missing column throws.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLayoutName: Int =
                getColumnIndexOrThrow(_stmt, "layout_name")
            val _columnIndexOfEnabled: Int =
                getColumnIndexOrThrow(_stmt, "enabled")
            val _result: MutableList<LatinLayoutEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: LatinLayoutEntity
                val _tmpLayoutId: Int
                // The id is read as a Long and narrowed with toInt, which keeps only its low 32
                // bits.
                _tmpLayoutId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpLatinLayoutName: String
                _tmpLatinLayoutName = _stmt.getText(_columnIndexOfLayoutName)
                val _tmpEnabled: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                // 0 maps to false and any other stored value maps to true.
                _tmpEnabled = _tmp != 0
                _item =
                    LatinLayoutEntity(
                        layoutId = _tmpLayoutId,
                        latinLayoutName = _tmpLatinLayoutName,
                        enabled = _tmpEnabled,
                    )
                _result.add(element = _item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
