package app.widget.db

class XPanelCountQuery : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as n6.b_2
        // Counts the rows whose id starts with "XPanel".
        val stmt = connection.V("SELECT COUNT(*) FROM xwidget WHERE id LIKE ? || '%'")
        try {
            stmt.b0(1, "XPanel")
            val _result: Int
            if (stmt.S()) {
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
}
