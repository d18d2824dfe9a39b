package app.database.dao

class IdListExecuteAction(
  private val sql: String,
  private val ids: ArrayList<String>,
) : Function1<n6.b_2, Unit> {
  public override operator fun invoke(_connection: n6.b_2) {
    // sql needs exactly one placeholder per id; ids bind in list order from index 1.
    val _stmt: n6.d_2 = _connection.V(sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.b0(_argIndex, _item)
        _argIndex++
      }
      _stmt.S()
    } finally {
      _stmt.close()
    }
  }
}
