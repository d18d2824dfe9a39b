/*
 * Reads every row of the xwidget table into WidgetEntity objects, run as a function over an open
 * SQLite connection. The caller passes the connection as the untyped argument and gets back an
 * ArrayList<WidgetEntity>, one entry per row in the order the statement steps through them. An
 * empty table gives an empty list.
 */
package app.widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import app.widget.entity.WidgetEntity

/**
 * Lists every xwidget row.
 */
class WidgetLoadAllQuery : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // The argument must be a SQLiteConnection; anything else, null included, throws
        // ClassCastException before any statement is prepared.
        val connection = arg as SQLiteConnection
        val stmt = connection.prepare("SELECT * FROM xwidget")
        try {
            // Column positions are looked up once by name before stepping, so the column order of
            // SELECT * does not matter. A missing column throws here, and the finally block still
            // closes the statement.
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
                // WidgetEntity takes pack version before params, the reverse of the column order.
                items.add(
                    WidgetEntity(
                        stmt.getText(columnIndexOfCursorId),
                        stmt.getText(columnIndexOfCursorName),
                        stmt.getText(columnIndexOfCursorType),
                        stmt.getLong(columnIndexOfCursorOrder).toInt(),
                        stmt.getText(columnIndexOfCursorWidgetFolder),
                        stmt.getLong(columnIndexOfCursorPackVersion).toInt(),
                        stmt.getText(columnIndexOfCursorParams),
                        stmt.getText(columnIndexOfCursorFilterColor),
                        stmt.getText(columnIndexOfCursorFilterStyle),
                    )
                )
            }
            return items
        } finally {
            stmt.close()
        }
    }
}
