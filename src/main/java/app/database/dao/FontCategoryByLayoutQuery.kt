/*
 * Reads every unicode_font_category row whose layout_group equals the given value and maps each
 * row to a CategoryEntity, returning an empty list when nothing matches. Each column index is
 * resolved once before stepping, and rows are turned into entities in the order they are stepped.
 * The localizations and fonts columns hold JSON text that JsonUtils decodes. The prepared
 * statement is closed in the finally block whether mapping succeeds or throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.json.JsonUtils
import entity.CategoryEntity

class FontCategoryByLayoutQuery(
  private val layoutGroup: String,
) : Function1<androidx.sqlite.SQLiteConnection, List<CategoryEntity>> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection): List<CategoryEntity> {
    val _sql: String = "SELECT * FROM unicode_font_category WHERE layout_group=?"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, layoutGroup)
      // Throws if the result set lacks any expected column, so a schema mismatch surfaces before
      // any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLocalizations: Int = getColumnIndexOrThrow(_stmt, "localizations")
      val _columnIndexOfFonts: Int = getColumnIndexOrThrow(_stmt, "fonts")
      val _columnIndexOfLayoutGroup: Int = getColumnIndexOrThrow(_stmt, "layout_group")
      val _result: MutableList<CategoryEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: CategoryEntity
        val _tmpId: Int
        // The id is stored as a 64-bit integer and narrowed to Int.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpUid: String
        _tmpUid = _stmt.getText(_columnIndexOfUid)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfLocalizations)
        val _tmpLocalizations = JsonUtils.parseLocalizations(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfFonts)
        val _tmpFonts: List<String> = JsonUtils.parseStringList(_tmp_1)
        val _tmpLayoutGroup: String
        _tmpLayoutGroup = _stmt.getText(_columnIndexOfLayoutGroup)
        _item = CategoryEntity(_tmpId,_tmpUid,_tmpName,_tmpLocalizations,_tmpFonts,_tmpLayoutGroup)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
