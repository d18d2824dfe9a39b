/*
 * Maps every row of symbols to a SymbolsEntity for SymbolDaoImpl.getAll. It resolves column
 * indexes by name once, steps through all rows and closes the statement in finally. An empty table
 * yields an empty list.
 */
package app.keyboard.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.SymbolsEntity

internal class SymbolListQuery : Function1<SQLiteConnection, List<SymbolsEntity>> {
  public override fun invoke(_connection: SQLiteConnection): List<SymbolsEntity> {
    val _sql: String = "SELECT * FROM symbols"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a schema missing any of these seven
      // columns fails before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "category_name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfUnlockType: Int = getColumnIndexOrThrow(_stmt, "unlock_type")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
      val _result: MutableList<SymbolsEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: SymbolsEntity
        val _tmpSymbolId: Int
        _tmpSymbolId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCategoryName: String
        _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpUnlockType: String
        _tmpUnlockType = _stmt.getText(_columnIndexOfUnlockType)
        val _tmpValue: String
        _tmpValue = _stmt.getText(_columnIndexOfValue)
        val _tmpAvailable: Boolean
        val _tmp: Int
        // available is an integer column: 0 gives false and any other value gives true.
        _tmp = _stmt.getLong(_columnIndexOfAvailable).toInt()
        _tmpAvailable = _tmp != 0
        // The arguments are positional, so their order must match SymbolsEntity's constructor: id,
        // name, category, type, unlock type, value, available.
        _item = SymbolsEntity(_tmpSymbolId, _tmpName, _tmpCategoryName, _tmpType, _tmpUnlockType,
            _tmpValue, _tmpAvailable)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
