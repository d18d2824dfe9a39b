package app.widget.db

import androidx.sqlite.SQLiteConnection

/**
 * Mode 0 counts all xwidget rows. The other mode (a settings write that nothing constructs,
 * over classes that exist nowhere) was cut; any other mode does nothing.
 */
class WidgetCountQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT count(*) FROM xwidget")
                try {
                    val _result: Int
                    if (stmt.step()) {
                        val tmp: Int
                        tmp = stmt.getLong(0).toInt()
                        _result = tmp
                    } else {
                        // 0 when the statement yields no row.
                        _result = 0
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                return Unit
            }
        }
    }
}
