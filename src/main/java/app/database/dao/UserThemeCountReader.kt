/*
 * Counts keyboard_user_theme rows, narrowing the count to Int and falling back to 0 if no row
 * comes back; the result is returned as Any, so callers cast it back.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class UserThemeCountReader : (SQLiteConnection) -> Any {
    override fun invoke(_connection: SQLiteConnection): Any {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT count(*) FROM keyboard_user_theme")
        try {
          val _result: Int
          if (_stmt.step()) {
            _result = _stmt.getLong(0).toInt()
          } else {
            _result = 0
          }
          return _result
        } finally {
          _stmt.close()
        }
    }
}
