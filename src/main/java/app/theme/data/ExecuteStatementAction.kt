/*
 * Runs one SQL statement with text arguments against a connection, stepping it once.
 */
package app.theme.data

import androidx.sqlite.SQLiteConnection

internal class ExecuteStatementAction(

    private val sql: String,

    private val args: List<String>
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(sql).use { builder ->
            for ((index, value) in args.withIndex()) {
                // SQLite parameters are 1-based, so args[0] binds to index 1. `use` closes the
                // statement even if binding or step throws.
                builder.bindText(index + 1, value)
            }
            builder.step()
        }
    }
}
