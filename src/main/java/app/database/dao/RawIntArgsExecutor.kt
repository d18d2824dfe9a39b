/*
 * Runs the SQL once on a connection, binding each number in args to placeholders 1, 2, 3 in list
 * order after narrowing it to Int, so 2.9 binds as 2; the statement is closed even when stepping
 * throws.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class RawIntArgsExecutor(
    private val sql: String,
    private val args: ArrayList<Number>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
          var _argIndex: Int = 1
          for (value: Number in args) {
            _stmt.bindLong(_argIndex, value.toInt().toLong())
            _argIndex++
          }
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
}
