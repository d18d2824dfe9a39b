/*
 * Looks up a single keyboard_theme row by id and maps it to a KeyboardThemeEntity, or returns null
 * when no row matches. Column indexes are resolved by name first, so a missing column throws
 * before any row is read. The statement is closed in the finally block on every path.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.keyboard.data.KeyboardThemeEntity

class KeyboardThemeQuery(
  private val themeId: String,
) : Function1<androidx.sqlite.SQLiteConnection, KeyboardThemeEntity?> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection): KeyboardThemeEntity? {
    val _sql: String = "SELECT * FROM keyboard_theme WHERE id = ?"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, themeId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "background_path")
      val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
      val _columnIndexOfColors: Int = getColumnIndexOrThrow(_stmt, "colors")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfUpdateFlag: Int = getColumnIndexOrThrow(_stmt, "update_flag")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _result: KeyboardThemeEntity?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBackgroundPath: String
        _tmpBackgroundPath = _stmt.getText(_columnIndexOfBackgroundPath)
        val _tmpPremium: Boolean
        // premium is stored as an integer, and any nonzero value such as 1 or 2 reads as true
        // while 0 reads as false.
        _tmpPremium = _stmt.getLong(_columnIndexOfPremium).toInt() != 0
        val _tmpColors: String
        _tmpColors = _stmt.getText(_columnIndexOfColors)
        val _tmpOrder: Int
        // order and update_flag are stored as 64-bit integers and narrowed to Int.
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpUpdateFlag: Int
        _tmpUpdateFlag = _stmt.getLong(_columnIndexOfUpdateFlag).toInt()
        val _tmpCategoryId: String
        _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        _result = KeyboardThemeEntity(_tmpId,_tmpBackgroundPath,_tmpPremium,_tmpColors,_tmpOrder,_tmpName,_tmpUpdateFlag,_tmpCategoryId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
