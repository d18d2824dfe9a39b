/*
 * Runs one count(*) query on the connection it is given and returns the first column of the single
 * result row, closing the prepared statement on every path.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Counts rows. kind 0 reads section_setting, and any other value reads keyboard_languages. The
 * count is returned as an Int.
 */
internal class RowCountReader(
    private val kind: Int,
) : (SQLiteConnection) -> Int {
    override fun invoke(_connection: SQLiteConnection): Int {
        when (kind) {
            0 -> {
                val _stmt: SQLiteStatement = _connection.prepare("SELECT count(*) FROM section_setting")
                try {
                  val _result: Int
                  // count(*) without GROUP BY yields exactly one row, so the else branch only
                  // guards an empty result, which then reads as 0.
                  if (_stmt.step()) {
                    // The 64-bit count is narrowed to Int, so a count above Int.MAX_VALUE would
                    // not come back as the stored number.
                    _result = _stmt.getLong(0).toInt()
                  } else {
                    _result = 0
                  }
                  return _result
                } finally {
                  // The finally block runs after the return value is computed, so the statement
                  // never outlives the call, even when step throws.
                  _stmt.close()
                }
            }
            
            else -> {
                val _stmt: SQLiteStatement = _connection.prepare("SELECT count(*) FROM keyboard_languages")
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
    }
}
