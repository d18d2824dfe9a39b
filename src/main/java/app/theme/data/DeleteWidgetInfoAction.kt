/*
 * Deletes the theme_widget_info row with the given id on a supplied connection and closes the
 * statement even on failure; an unknown id changes nothing.
 */
package app.theme.data

internal class DeleteWidgetInfoAction(
    private val widgetId: String,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        val stmt = _connection.prepare("DELETE FROM theme_widget_info WHERE id = ?")
        try {
            stmt.bindText(1, widgetId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
