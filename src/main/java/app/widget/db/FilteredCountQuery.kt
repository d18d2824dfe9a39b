/*
 * Counts rows for SQL text built by the caller, binding three groups of values to its placeholders
 * in turn and reading the single count column; if no row comes back it returns 0.
 */
package app.widget.db

import androidx.sqlite.SQLiteConnection

class FilteredCountQuery(
    private val sql: String,
    private val typeValues: List<String>,
    private val typeCount: Int,
    private val colorValues: List<String>,
    private val colorCount: Int,
    private val styleValues: List<String>
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val stmt = connection.prepare(sql)
        try {
            var index = 1
            for (v in typeValues) {
                stmt.bindText(index, v)
                index++
            }
            // Each group's placeholders start right after the previous groups' counts.
            index = typeCount + 1
            for (v in colorValues) {
                stmt.bindText(index, v)
                index++
            }
            // For 2 types, 3 colors and 1 style, the types take placeholders 1 and 2, the colors 3
            // through 5, and this line sets the style's index to 6.
            index = typeCount + 1 + colorCount
            for (v in styleValues) {
                stmt.bindText(index, v)
                index++
            }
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
