/*
 * Prepares the given SQL, binds each string to placeholders 1 through n in list order, steps once,
 * and closes the statement even when the step fails.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

class StringListStatementAction(
    private val sql: String,
    private val values: List<String>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(sql)
        try {
            var i = 1
            for (value in values) {
                stmt.bindText(i, value)
                i++
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
