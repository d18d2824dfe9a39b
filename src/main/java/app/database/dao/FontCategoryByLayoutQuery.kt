package app.database.dao

import ij.FontCategory
import app.json.Converters

class FontCategoryByLayoutQuery(
  private val layoutGroup: String,
) : Function1<n6.b_2, List<FontCategory>> {
  public override operator fun invoke(_connection: n6.b_2): List<FontCategory> {
    // Exact layout_group match; returns an empty list, never null, when nothing matches.
    val _sql: String = "SELECT * FROM unicode_font_category WHERE layout_group=?"
    val _stmt: n6.d_2 = _connection.V(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.b0(_argIndex, layoutGroup)
      // Indexes are resolved by name once, before the loop.
      val _columnIndexOfId: Int = i6.o_2.d(_stmt, "id")
      val _columnIndexOfUid: Int = i6.o_2.d(_stmt, "uid")
      val _columnIndexOfName: Int = i6.o_2.d(_stmt, "name")
      val _columnIndexOfLocalizations: Int = i6.o_2.d(_stmt, "localizations")
      val _columnIndexOfFonts: Int = i6.o_2.d(_stmt, "fonts")
      val _columnIndexOfLayoutGroup: Int = i6.o_2.d(_stmt, "layout_group")
      val _result: MutableList<FontCategory> = mutableListOf()
      while (_stmt.S()) {
        val _item: FontCategory
        val _tmpId: Int
        // id is read as a long and narrowed to Int.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpUid: String
        _tmpUid = _stmt.i(_columnIndexOfUid)
        val _tmpName: String
        _tmpName = _stmt.i(_columnIndexOfName)
        val _tmp: String
        _tmp = _stmt.i(_columnIndexOfLocalizations)
        // localizations and fonts are stored as text and parsed by Converters for every row read.
        val _tmpLocalizations = Converters.parseLocalizations(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.i(_columnIndexOfFonts)
        val _tmpFonts: List<String> = Converters.parseStringList(_tmp_1)
        val _tmpLayoutGroup: String
        _tmpLayoutGroup = _stmt.i(_columnIndexOfLayoutGroup)
        _item = FontCategory(_tmpId,_tmpUid,_tmpName,_tmpLocalizations,_tmpFonts,_tmpLayoutGroup)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
