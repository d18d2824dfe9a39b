/*
 * Runs one SQL statement with positional text arguments and steps it once, which suits writes
 * rather than row-returning queries.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

class ExecuteWithStringArgs(
    private val sql: String,
    private val args: List<String>,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // SQLite parameters are 1-based, so args [a, b] bind to ?1 and ?2.
            var index = 1
            for (arg in args) {
                statement.bindText(index, arg)
                index++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
