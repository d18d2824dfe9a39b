/*
 * Deletes every icon_widget row whose app_widget_id equals the given id, as a Room connection
 * callback; the statement is closed even if binding or stepping throws.
 */
package app.melvovik

import androidx.sqlite.SQLiteConnection

class DeleteIconWidgetTask(val appWidgetId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("DELETE FROM icon_widget WHERE app_widget_id =?")
        val location: Long = appWidgetId.toLong()
        try {
            statement.bindLong(1, location)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
