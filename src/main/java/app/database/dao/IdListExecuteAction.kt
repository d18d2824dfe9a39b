/*
 * Runs one SQL statement whose placeholders are filled with the given ids in list order, so the
 * SQL needs exactly one placeholder per id.
 */
package app.database.dao

class IdListExecuteAction(
  private val sql: String,
  private val ids: ArrayList<String>,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
