/*
 * Counts the xwidget rows whose id starts with "XPanel", using the same LIKE prefix pattern as the
 * prefix lookup, and returns 0 if the count query yields no row.
 */
package app.widget.db

import androidx.sqlite.SQLiteConnection

class XPanelCountQuery : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val stmt = connection.prepare("SELECT COUNT(*) FROM xwidget WHERE id LIKE ? || '%'")
        try {
            stmt.bindText(1, "XPanel")
            val _result: Int
            if (stmt.step()) {
                val tmp: Int
                tmp = stmt.getLong(0).toInt()
                _result = tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            stmt.close()
        }
    }
}
