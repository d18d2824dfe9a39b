/*
 * Counts all rows of keyboard_latin_layout; KeyboardLayoutDaoImpl.countLayouts runs it read-only
 * and outside a transaction.
 */
package app.keyboard.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class KeyboardLayoutCountQuery : Function1<SQLiteConnection, Int> {
    override fun invoke(_connection: SQLiteConnection): Int {
        val _sql: String = "SELECT count(*) FROM keyboard_latin_layout"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            val _result: Int
            // count(*) yields one row with the total in column 0; the 0 fallback covers a step
            // that returns no row.
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
