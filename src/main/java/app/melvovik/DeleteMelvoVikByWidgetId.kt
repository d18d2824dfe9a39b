package app.melvovik

class DeleteMelvoVikByWidgetId(val widgetId: Int) :
  Function1<n6.b_2, Unit> {
  override fun invoke(_connection: n6.b_2) {
    // Deletes every row with this widget id. If nothing matches, nothing is deleted.
    val _stmt: n6.d_2 = _connection.V("DELETE FROM theme_widget WHERE app_widget_id == ?")
    try {
      var _argIndex: Int = 1
      // Bind indexes start at 1.
      _stmt.c(_argIndex, widgetId.toLong())
      _stmt.S()
    } finally {
      _stmt.close()
    }
  }
}
