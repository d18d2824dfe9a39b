/*
 * Implements two font DAO interfaces over Room, storing fonts in ttf_fonts and reading localized
 * names and setting properties from their own tables. Suspending calls go through
 * performSuspending, with the read-only and transaction flags chosen per operation. The observe
 * methods build flows that re-query whenever any of the three tables changes. The two load methods
 * fill caller-supplied maps keyed by id.
 */
package app.database.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import app.fonts.FontEntity
import app.fonts.FontInfo
import app.localization2.LocalizedNameEntity
import app.settings.model.SettingPropertyEntity
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class TtfFontDao_Impl(
  __db: androidx.room.RoomDatabase,
) : TtfFontDao, FontDao {
  public val db: androidx.room.RoomDatabase

  public override val upsertAdapter: androidx.room.EntityUpsertAdapter<FontInfo>

  init {
    this.db = __db
    // Room's upsert tries the insert adapter first and falls back to the update adapter when the
    // insert hits a unique-key conflict.
    this.upsertAdapter = androidx.room.EntityUpsertAdapter<FontInfo>(TtfFontInsertAdapter(), TtfFontUpdateAdapter())
  }

  public override suspend fun upsertAll(fonts: ArrayList<FontInfo>) {
    performSuspending(db, false, true, BatchInsertAction(this, fonts))
  }

  public override fun observeByLayoutGroup(layoutGroupName: String) =
      androidx.room.coroutines.createFlow(db, true, arrayOf("setting_property", "localized_name", "ttf_fonts"), FontQueryAction(0, layoutGroupName, this)) as Flow<List<FontEntity>>

  public override fun observeAll() =
      androidx.room.coroutines.createFlow(db, true, arrayOf("setting_property", "localized_name", "ttf_fonts"), AllFontsQuery(this))

  public override suspend fun findByName(name: String) = performSuspending(db, true, true, FontByNameQuery(name, this))

  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ttf_fonts WHERE id IN (")
    // For three ids this yields DELETE FROM ttf_fonts WHERE id IN (?,?,?).
    // FontDeleteOrSnapshotAction type 0 then binds the ids in list order and steps once.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(db, false, true, FontDeleteOrSnapshotAction(0, _sql, ids))
  }

  public override suspend fun getByIds(ids: List<String>) = run {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ttf_fonts WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(db, true, true, FontsByIdsQuery(_sql, ids, this))
  }

  /**
   * getAllFonts and getStoredFonts run the same query; only the transaction flag differs, true
   * here and false below.
   */
  public override suspend fun getAllFonts() = performSuspending(db, true, true, AllFontsQuery(this))

  public override suspend fun getStoredFonts() = performSuspending(db, true, false, AllFontsQuery(this))

  public override suspend fun getAll() = getAllFonts()

  /**
   * Uses a fresh plain INSERT adapter rather than the upsert adapter, so rows are written without
   * the update fallback.
   */
  public override suspend fun insertAll(fonts: List<FontInfo>) = performSuspending(db, false, true) { TtfFontInsertAdapter().insert(it, fonts) }

  public override suspend fun deleteAll() = performSuspending(db, false, true) { it.execSQL("DELETE FROM ttf_fonts") }

  /**
   * Sets each key's value in the map to the localized_name row whose key matches, while keys with
   * no row keep whatever value they had.
   */
  public override fun loadLocalizedNames(_connection: androidx.sqlite.SQLiteConnection, _map: androidx.collection.ArrayMap<String, LocalizedNameEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadLocalizedNames(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `key`,`language`,`value` FROM `localized_name` WHERE `key` IN (")
    appendPlaceholders(_stringBuilder, _map.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "key")
      // A result without a key column leaves the map untouched.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpKey_1: String = _stmt.getText(0)
          val _tmpLanguage: String = _stmt.getText(1)
          val _tmpValue: String = _stmt.getText(2)
          // The map holds one entity per key, so when several rows share a key (for example one
          // per language), the last row stepped overwrites the earlier ones.
          _map.put(_tmpKey, LocalizedNameEntity(_tmpKey_1, _tmpLanguage, _tmpValue))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each id's entry with its setting_property row, using the same empty check, batching and
   * binding steps as loadLocalizedNames.
   */
  public override fun loadSettingProperties(_connection: androidx.sqlite.SQLiteConnection, _map: androidx.collection.ArrayMap<String, SettingPropertyEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadSettingProperties(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, _map.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String = _stmt.getText(0)
          // The three flags are stored as integers, with nonzero meaning true, and position is
          // narrowed from 64 bits to Int.
          val _tmpIsManaged: Boolean = _stmt.getLong(1).toInt() != 0
          val _tmpIsMandatory: Boolean = _stmt.getLong(2).toInt() != 0
          val _tmpIsEnabled: Boolean = _stmt.getLong(3).toInt() != 0
          val _tmpPosition: Int = _stmt.getLong(4).toInt()
          _map.put(_tmpKey, SettingPropertyEntity(isManaged = _tmpIsManaged, position = _tmpPosition, id = _tmpId, isMandatory = _tmpIsMandatory, isEnabled = _tmpIsEnabled))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public class TtfFontInsertAdapter : androidx.room.EntityInsertAdapter<FontInfo>() {
    /**
     * Binding positions 1 to 8 follow the column order in createQuery, and premium is written as 1
     * or 0.
     */
    public override fun bind(statement: SQLiteStatement, entity: FontInfo) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.categoryName)
      statement.bindText(3, entity.fileName)
      statement.bindText(4, entity.filePath)
      statement.bindText(5, entity.fileUrl)
      val _tmp: Int = if (entity.premium) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindText(7, entity.settingId)
      statement.bindText(8, entity.layoutGroup)
    }

    public override fun createQuery(): String = "INSERT INTO `ttf_fonts` (`id`,`category_name`,`file_name`,`file_path`,`file_url`,`premium`,`setting_id`,`layout_group`) VALUES (?,?,?,?,?,?,?,?)"
  }

  public class TtfFontUpdateAdapter : androidx.room.EntityDeleteOrUpdateAdapter<FontInfo>() {
    public override fun bind(statement: SQLiteStatement, entity: FontInfo) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.categoryName)
      statement.bindText(3, entity.fileName)
      statement.bindText(4, entity.filePath)
      statement.bindText(5, entity.fileUrl)
      val _tmp: Int = if (entity.premium) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindText(7, entity.settingId)
      statement.bindText(8, entity.layoutGroup)
      // Position 9 feeds the WHERE clause, so the row is found by the entity's own id and id is
      // rewritten with the same value.
      statement.bindText(9, entity.id)
    }

    public override fun createQuery(): String = "UPDATE `ttf_fonts` SET `id` = ?,`category_name` = ?,`file_name` = ?,`file_path` = ?,`file_url` = ?,`premium` = ?,`setting_id` = ?,`layout_group` = ? WHERE `id` = ?"
  }

  public companion object
}
