/*
 * Loads the unicode_font row with a given id together with its required SettingPropertyEntity,
 * returning a FontMetadataEntity, or null when no row matches. One statement is stepped twice: the
 * first pass collects setting_id values, the owner's fetchSettingProperties fills them, and the
 * second pass builds the entity from the first row. A font whose setting id has no property row
 * makes the call throw instead of returning a partial result.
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

internal class UnicodeFontByIdLoader(
    private val id: Int,
    private val owner: UnicodeFontDaoImpl,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM unicode_font WHERE id=?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          // Column positions are looked up by name once, since SELECT * leaves their order to the
          // table schema; any missing column throws before a row is read.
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
          // Keys start out mapped to null; with one matching font whose setting_id is s1, the map
          // becomes {s1: null}.
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfSettingId)
            _collectionSettingProperty.put(_tmpKey, null)
          }
          // Rewinds so the next step starts at the first row again; in SQLite a reset keeps the
          // bound id.
          _stmt.reset()
          // After this call a found property replaces null, for example {s1: property}; ids absent
          // from setting_property stay null.
          owner.fetchSettingProperties(_connection, _collectionSettingProperty)
          val _result: FontMetadataEntity?
          if (_stmt.step()) {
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
            // The values column holds JSON text, which JsonUtils parses into a string-to-string
            // map.
            _tmpValuesJson = JsonUtils.parseStringMap(_tmp)
            val _tmpIsAvailable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
            // Any nonzero stored integer reads as available.
            _tmpIsAvailable = _tmp_1 != 0
            val _tmpSettingId: String
            _tmpSettingId = _stmt.getText(_columnIndexOfSettingId)
            val _tmpLayoutGroup: String
            _tmpLayoutGroup = _stmt.getText(_columnIndexOfLayoutGroup)
            _tmpFont = UnicodeFontEntity(_tmpId,_tmpFontName,_tmpName,_tmpNameUi,_tmpType,_tmpUnlockType,_tmpValuesJson,_tmpIsAvailable,_tmpSettingId,_tmpLayoutGroup)
            val _tmpSettingPropertyKey: String = _stmt.getText(_columnIndexOfSettingId)
            val _tmpSettingPropertyIndex: SettingPropertyEntity? = _collectionSettingProperty.get(_tmpSettingPropertyKey)
            if (_tmpSettingPropertyIndex == null) {
              // error throws IllegalStateException, so a font without its property row fails the
              // whole load; the finally block still closes the statement.
              error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'setting_id' and entityColumn named 'id'.")
            }
            _result = FontMetadataEntity(_tmpFont,_tmpSettingPropertyIndex)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
    }
}
