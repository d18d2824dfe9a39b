/*
 * Deletes the theme_widget rows whose app_widget_id equals widgetId when run on a connection; the
 * statement closes even if binding or stepping throws.
 */
package app.melvovik

class DeleteMelvoVikByWidgetId(val widgetId: Int) :
  Function1<androidx.sqlite.SQLiteConnection, Unit> {
  override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare("DELETE FROM theme_widget WHERE app_widget_id == ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, widgetId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
