package app.keyboard.content

import app.sql.SqlConnection

class StatementBinder(
    private val sql: String,
    private val args: ArrayList<String>,
) : (SqlConnection) -> Unit {
    override fun invoke(connection: SqlConnection) {
        val statement = connection.prepare(sql = sql)
        try {
            // Parameters are 1-based, so args[0] binds to parameter 1; every value binds as text.
            args.forEachIndexed { index, value -> statement.bindText(index = index + 1, value = value) }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
