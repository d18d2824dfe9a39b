/*
 * Returns every xwidget row whose id begins with the given prefix, each mapped to a WidgetEntity
 * in the order the rows come back. The statement is prepared on the SQLiteConnection passed to
 * invoke, the prefix is bound, column positions are resolved by name, and the rows are read in one
 * loop. The statement is closed in finally even if mapping throws.
 */
package app.widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import app.widget.entity.WidgetEntity

class WidgetIdPrefixQuery(private val idPrefix: String) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // SQLite appends '%' to the bound prefix, so a prefix of "XPanel" matches both "XPanel1"
        // and "XPanel" itself. Any % or _ inside the prefix also acts as a wildcard, and ASCII
        // letters match case-insensitively under SQLite's default LIKE.
        val stmt = connection.prepare("SELECT * FROM xwidget WHERE id LIKE ? || '%'")
        try {
            stmt.bindText(1, idPrefix)
            val columnIndexOfCursorId = getColumnIndexOrThrow(stmt, "id")
            val columnIndexOfCursorName = getColumnIndexOrThrow(stmt, "name")
            val columnIndexOfCursorType = getColumnIndexOrThrow(stmt, "type")
            val columnIndexOfCursorOrder = getColumnIndexOrThrow(stmt, "order")
            val columnIndexOfCursorWidgetFolder = getColumnIndexOrThrow(stmt, "widget_folder")
            val columnIndexOfCursorParams = getColumnIndexOrThrow(stmt, "params")
            val columnIndexOfCursorPackVersion = getColumnIndexOrThrow(stmt, "pack_version")
            val columnIndexOfCursorFilterColor = getColumnIndexOrThrow(stmt, "filter_color")
            val columnIndexOfCursorFilterStyle = getColumnIndexOrThrow(stmt, "filter_style")
            val items: ArrayList<WidgetEntity> = arrayListOf()
            while (stmt.step()) {
                val temp_id: String?
                temp_id = stmt.getText(columnIndexOfCursorId)
                val temp_name: String?
                temp_name = stmt.getText(columnIndexOfCursorName)
                val temp_type: String?
                temp_type = stmt.getText(columnIndexOfCursorType)
                val temp_order: Int
                temp_order = stmt.getLong(columnIndexOfCursorOrder).toInt()
                val temp_widgetFolder: String?
                temp_widgetFolder = stmt.getText(columnIndexOfCursorWidgetFolder)
                val temp_params: String?
                temp_params = stmt.getText(columnIndexOfCursorParams)
                val temp_packVersion: Int
                temp_packVersion = stmt.getLong(columnIndexOfCursorPackVersion).toInt()
                val temp_filterColor: String?
                temp_filterColor = stmt.getText(columnIndexOfCursorFilterColor)
                val temp_filterStyle: String?
                temp_filterStyle = stmt.getText(columnIndexOfCursorFilterStyle)
                val item: WidgetEntity
                // As in the lookup by id, pack version is passed before params, the reverse of the
                // column order.
                item = WidgetEntity(temp_id, temp_name, temp_type, temp_order, temp_widgetFolder, temp_packVersion, temp_params, temp_filterColor, temp_filterStyle)
                items.add(item)
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
