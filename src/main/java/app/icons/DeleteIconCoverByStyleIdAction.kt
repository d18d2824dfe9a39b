/*
 * Deletes every icon_cover row with the given styleId by binding it to the one placeholder and
 * stepping once. The statement is closed even if the step throws.
 */
package app.icons

import androidx.sqlite.SQLiteConnection

class DeleteIconCoverByStyleIdAction(private val styleId: String) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val _sql = "DELETE FROM icon_cover WHERE styleId = ?"
        val _stmt = connection.prepare(_sql)
        try {
            val _argIndex = 1
            _stmt.bindText(_argIndex, styleId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
