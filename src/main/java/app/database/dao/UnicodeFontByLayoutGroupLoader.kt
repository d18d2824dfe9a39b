/*
 * Loads every unicode_font row in one layout group as a list of FontMetadataEntity, each paired
 * with its SettingPropertyEntity. The same statement is stepped twice: first to gather setting_id
 * keys, which the owner's fetchSettingProperties fills in one batch, then to build one entity per
 * row. No matching rows yield an empty list, and a row whose property is missing aborts the whole
 * call.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entity.FontMetadataEntity
import entity.UnicodeFontEntity
import app.json.JsonUtils
import app.settings.model.SettingPropertyEntity

internal class UnicodeFontByLayoutGroupLoader(
    private val layoutGroup: String,
    private val owner: UnicodeFontDaoImpl,
) : (SQLiteConnection) -> Any {
  override fun invoke(_connection: SQLiteConnection): Any {
    val _sql: String = "SELECT * FROM unicode_font WHERE layout_group=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, layoutGroup)
      // Column positions are resolved by name before stepping; a missing column throws here,
      // before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFontName: Int = getColumnIndexOrThrow(_stmt, "font_name")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfNameUi: Int = getColumnIndexOrThrow(_stmt, "name_ui")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfUnlockType: Int = getColumnIndexOrThrow(_stmt, "unlock_type")
      val _columnIndexOfValuesJson: Int = getColumnIndexOrThrow(_stmt, "values")
      val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
      val _columnIndexOfSettingId: Int = getColumnIndexOrThrow(_stmt, "setting_id")
      val _columnIndexOfLayoutGroup: Int = getColumnIndexOrThrow(_stmt, "layout_group")
      val _collectionSettingProperty: ArrayMap<String, SettingPropertyEntity?> = ArrayMap<String, SettingPropertyEntity?>()
      // Fonts that share a setting_id share one key: fonts with s1, s1 and s2 give a two-key map
      // and one batched property query.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfSettingId)
        _collectionSettingProperty.put(_tmpKey, null)
      }
      // In SQLite a reset keeps the bindings, so the second loop reruns the same layout_group
      // filter from the first row.
      _stmt.reset()
      // One fetch covers every key, so properties are not queried once per font; each key ends up
      // with a property or null.
      owner.fetchSettingProperties(_connection, _collectionSettingProperty)
      val _result: ArrayList<FontMetadataEntity> = ArrayList<FontMetadataEntity>()
      while (_stmt.step()) {
        val _item: FontMetadataEntity
        val _tmpFont: UnicodeFontEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFontName: String
        _tmpFontName = _stmt.getText(_columnIndexOfFontName)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpNameUi: String
        _tmpNameUi = _stmt.getText(_columnIndexOfNameUi)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpUnlockType: String
        _tmpUnlockType = _stmt.getText(_columnIndexOfUnlockType)
        val _tmpValuesJson: Map<String, String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfValuesJson)
        // The JSON text of the values column becomes a Map<String, String>.
        _tmpValuesJson = JsonUtils.parseStringMap(_tmp)
        val _tmpIsAvailable: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
        // Any nonzero stored value means available.
        _tmpIsAvailable = _tmp_1 != 0
        val _tmpSettingId: String
        _tmpSettingId = _stmt.getText(_columnIndexOfSettingId)
        val _tmpLayoutGroup: String
        _tmpLayoutGroup = _stmt.getText(_columnIndexOfLayoutGroup)
        _tmpFont = UnicodeFontEntity(_tmpId,_tmpFontName,_tmpName,_tmpNameUi,_tmpType,_tmpUnlockType,_tmpValuesJson,_tmpIsAvailable,_tmpSettingId,_tmpLayoutGroup)
        val _tmpSettingPropertyKey: String
        _tmpSettingPropertyKey = _stmt.getText(_columnIndexOfSettingId)
        val _tmpSettingPropertyIndex: SettingPropertyEntity?
        _tmpSettingPropertyIndex = _collectionSettingProperty.get(_tmpSettingPropertyKey)
        if (_tmpSettingPropertyIndex == null) {
          // A null here means no setting_property row has that id; error throws, no list is
          // returned, and the statement still closes in finally.
          error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'setting_id' and entityColumn named 'id'.")
        }
        _item = FontMetadataEntity(_tmpFont,_tmpSettingPropertyIndex)
        _result.add(_item)
      }
      // Rows keep the order SQLite returns them in, since the query has no ORDER BY.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
