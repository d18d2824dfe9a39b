/*
 * Runs caller-built DELETE SQL for icon_cover, binding each id in list order to positions 1, 2, 3
 * and so on. The SQL must hold one placeholder per id.
 */
package app.icons

import androidx.sqlite.SQLiteConnection

class DeleteIconCoversByStyleIdsAction(
    private val sql: String,
    private val ids: List<String>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val _stmt = connection.prepare(sql)
        try {
            var _argIndex = 1
            ids.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
