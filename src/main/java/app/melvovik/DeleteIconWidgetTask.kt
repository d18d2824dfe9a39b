package app.melvovik

import n6.b_2

class DeleteIconWidgetTask(val appWidgetId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as b_2
        // Every row with this app_widget_id is removed; when none matches, nothing changes.
        val statement = connection.V("DELETE FROM icon_widget WHERE app_widget_id =?")
        val location: Long = appWidgetId.toLong()
        try {
            statement.c(1, location)
            statement.S()
        } finally {
            statement.close()
        }
        return Unit
    }
}
