package app.widget.db

import app.widget.entity.WidgetEntity

/**
 * Lists the xwidget rows whose id starts with idPrefix.
 */
class WidgetIdPrefixQuery(private val idPrefix: String) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as n6.b_2
        // The '%' is appended in SQL, so a prefix "XP" matches "XPanel1". A % or _ inside idPrefix
        // still acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII case by default.
        val stmt = connection.V("SELECT * FROM xwidget WHERE id LIKE ? || '%'")
        try {
            stmt.b0(1, idPrefix)
            val columnIndexOfCursorId = i6.o_2.d(stmt, "id")
            val columnIndexOfCursorName = i6.o_2.d(stmt, "name")
            val columnIndexOfCursorType = i6.o_2.d(stmt, "type")
            val columnIndexOfCursorOrder = i6.o_2.d(stmt, "order")
            val columnIndexOfCursorWidgetFolder = i6.o_2.d(stmt, "widget_folder")
            val columnIndexOfCursorParams = i6.o_2.d(stmt, "params")
            val columnIndexOfCursorPackVersion = i6.o_2.d(stmt, "pack_version")
            val columnIndexOfCursorFilterColor = i6.o_2.d(stmt, "filter_color")
            val columnIndexOfCursorFilterStyle = i6.o_2.d(stmt, "filter_style")
            val items: ArrayList<WidgetEntity> = arrayListOf()
            while (stmt.S()) {
                val temp_id: String?
                temp_id = stmt.i(columnIndexOfCursorId)
                val temp_name: String?
                temp_name = stmt.i(columnIndexOfCursorName)
                val temp_type: String?
                temp_type = stmt.i(columnIndexOfCursorType)
                val temp_order: Int
                temp_order = stmt.getLong(columnIndexOfCursorOrder).toInt()
                val temp_widgetFolder: String?
                temp_widgetFolder = stmt.i(columnIndexOfCursorWidgetFolder)
                val temp_params: String?
                temp_params = stmt.i(columnIndexOfCursorParams)
                val temp_packVersion: Int
                temp_packVersion = stmt.getLong(columnIndexOfCursorPackVersion).toInt()
                val temp_filterColor: String?
                temp_filterColor = stmt.i(columnIndexOfCursorFilterColor)
                val temp_filterStyle: String?
                temp_filterStyle = stmt.i(columnIndexOfCursorFilterStyle)
                val item: WidgetEntity
                // WidgetEntity takes pack version before params, which is the reverse of the
                // column order.
                item = WidgetEntity(temp_id, temp_name, temp_type, temp_order, temp_widgetFolder, temp_packVersion, temp_params, temp_filterColor, temp_filterStyle)
                items.add(item)
            }
            // No match gives an empty list.
            return items
        } finally {
            stmt.close()
        }
    }
}
