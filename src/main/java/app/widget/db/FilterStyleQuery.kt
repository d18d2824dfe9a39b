/*
 * Reads the filter_style of every xwidget row, duplicates included and in the order the rows come
 * back, into a list of strings, closing the statement even on failure.
 */
package app.widget.db

import androidx.sqlite.SQLiteConnection

class FilterStyleQuery : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val stmt = connection.prepare("SELECT filter_style FROM xwidget")
        try {
            val items: ArrayList<String> = arrayListOf()
            while (stmt.step()) {
                val item: String
                item = stmt.getText(0)
                items.add(item)
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
