/*
 * Prepares sql and binds args as text, so args[0] fills placeholder 1. It then executes one step
 * and closes the statement, even when binding fails.
 */
package app.theme.data

internal class ThemeStatementRunner(
    private val sql: String,
    private val args: List<String>,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        val stmt = _connection.prepare(sql)
        try {
            args.forEachIndexed { i, value -> stmt.bindText(i + 1, value) }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
