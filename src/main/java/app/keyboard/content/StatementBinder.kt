/*
 * Prepares one SQL statement on the given connection, binds each argument as text, runs a single
 * step, and closes the statement even if binding or stepping throws.
 */
package app.keyboard.content

import androidx.sqlite.SQLiteConnection

class StatementBinder(
    private val sql: String,
    private val args: ArrayList<String>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql = sql)
        try {
            // SQLite parameters are 1-based, so list index 0 binds to parameter 1.
            args.forEachIndexed { index, value -> statement.bindText(index = index + 1, value = value) }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
