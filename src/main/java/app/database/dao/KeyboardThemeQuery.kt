package app.database.dao

import app.keyboard.data.KeyboardThemeEntity

class KeyboardThemeQuery(
  private val themeId: String,
) : Function1<n6.b_2, KeyboardThemeEntity?> {
  public override operator fun invoke(_connection: n6.b_2): KeyboardThemeEntity? {
    val _sql: String = "SELECT * FROM keyboard_theme WHERE id = ?"
    val _stmt: n6.d_2 = _connection.V(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.b0(_argIndex, themeId)
      // Column indexes come from names, so the reads below do not depend on table column order.
      val _columnIndexOfId: Int = i6.o_2.d(_stmt, "id")
      val _columnIndexOfBackgroundPath: Int = i6.o_2.d(_stmt, "background_path")
      val _columnIndexOfPremium: Int = i6.o_2.d(_stmt, "premium")
      val _columnIndexOfColors: Int = i6.o_2.d(_stmt, "colors")
      val _columnIndexOfOrder: Int = i6.o_2.d(_stmt, "order")
      val _columnIndexOfName: Int = i6.o_2.d(_stmt, "name")
      val _columnIndexOfUpdateFlag: Int = i6.o_2.d(_stmt, "update_flag")
      val _columnIndexOfCategoryId: Int = i6.o_2.d(_stmt, "category_id")
      val _result: KeyboardThemeEntity?
      if (_stmt.S()) {
        val _tmpId: String
        _tmpId = _stmt.i(_columnIndexOfId)
        val _tmpBackgroundPath: String
        _tmpBackgroundPath = _stmt.i(_columnIndexOfBackgroundPath)
        val _tmpPremium: Boolean
        // Any nonzero value counts as premium.
        _tmpPremium = _stmt.getLong(_columnIndexOfPremium).toInt() != 0
        val _tmpColors: String
        _tmpColors = _stmt.i(_columnIndexOfColors)
        val _tmpOrder: Int
        // Stored as a long and narrowed to Int; values outside the Int range wrap.
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpName: String
        _tmpName = _stmt.i(_columnIndexOfName)
        val _tmpUpdateFlag: Int
        _tmpUpdateFlag = _stmt.getLong(_columnIndexOfUpdateFlag).toInt()
        val _tmpCategoryId: String
        _tmpCategoryId = _stmt.i(_columnIndexOfCategoryId)
        _result = KeyboardThemeEntity(_tmpId,_tmpBackgroundPath,_tmpPremium,_tmpColors,_tmpOrder,_tmpName,_tmpUpdateFlag,_tmpCategoryId)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on the found, not-found and error paths alike.
      _stmt.close()
    }
  }
}
