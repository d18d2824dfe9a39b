package app.database.dao

import ij.FontInfo
import app.localization2.LocalizedName
import app.settings.model.SettingProperty

public class TtfFontDao_Impl(
  __db: d6.y_2,
) : TtfFontDao {
  public val db: d6.y_2

  public val upsertAdapter: d6.g_2<FontInfo>

  init {
    this.db = __db
    this.upsertAdapter = d6.g_2<FontInfo>(TtfFontInsertAdapter(), TtfFontUpdateAdapter())
  }

  public override suspend fun upsertAll(fonts: ArrayList<FontInfo>) {
    i6.a_2.e(db, FontUpsertAction(this, fonts), false, true)
  }

  public override fun observeByLayoutGroup(layoutGroupName: String) =
      f6.m_2.a(db, true, arrayOf("setting_property", "localized_name", "ttf_fonts"), FontFlowQuery(0, layoutGroupName, this))

  public override fun observeAll() =
      f6.m_2.a(db, true, arrayOf("setting_property", "localized_name", "ttf_fonts"), app.binding.DaoConnectionBlock(this, 2))

  public override suspend fun findByName(name: String) = i6.a_2.e(db, FontByNameQuery(name, this), true, true)

  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ttf_fonts WHERE id IN (")
    // One placeholder per id is needed, since FontDeleteOrSnapshotAction binds every id in list
    // order from index 1.
    i6.q_2.a(ids.size, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    i6.a_2.e(db, FontDeleteOrSnapshotAction(0, _sql, ids), false, true)
  }

  public override suspend fun getByIds(ids: List<String>) = run {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ttf_fonts WHERE id IN (")
    // Same placeholder rule as deleteByIds.
    i6.q_2.a(ids.size, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    i6.a_2.e(db, FontsByIdsQuery(_sql, ids, this), true, true)
  }

  public override suspend fun getAllFonts() = i6.a_2.e(db, AllFontsQuery(this), true, true)

  public override suspend fun getStoredFonts() = i6.a_2.e(db, app.consent.IndexedConnectionBlock(1), true, false)

  public fun fetchLocalizedNames(_connection: n6.b_2, _map: u.a_2<String, LocalizedName>) {
    val _keySet: Set<String> = _map.keys
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches.
    if (_map.size > 999) {
      i6.m_2.a(_map, false, RelationFetchCallback(0, this, _connection))
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `key`,`language`,`value` FROM `localized_name` WHERE `key` IN (")
    i6.q_2.a(_map.size, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: n6.d_2 = _connection.V(_sql)
    var _argIndex: Int = 1
    // Keys bind in set iteration order; rows are matched back by key, so the order does not
    // matter.
    for (_item: String in _keySet) {
      _stmt.b0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = i6.o_2.c(_stmt, "key")
      // Without a key column nothing is filled; finally still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.S()) {
        val _tmpKey: String = _stmt.i(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          // Columns are read by position 0 to 2, matching the SELECT list, while binding starts at
          // 1.
          val _tmpKey_1: String = _stmt.i(0)
          val _tmpLanguage: String = _stmt.i(1)
          val _tmpValue: String = _stmt.i(2)
          // Only keys already in the map are filled. If several rows share a key, the last one
          // read wins, and keys with no row keep their prior value.
          _map.put(_tmpKey, LocalizedName(_tmpKey_1, _tmpLanguage, _tmpValue))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public fun fetchSettingProperties(_connection: n6.b_2, _map: u.a_2<String, SettingProperty>) {
    val _keySet: Set<String> = _map.keys
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches.
    if (_map.size > 999) {
      i6.m_2.a(_map, false, app.fonts.di.DaoMapFetchBlock(1, this, _connection))
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN (")
    i6.q_2.a(_map.size, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: n6.d_2 = _connection.V(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.b0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = i6.o_2.c(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.S()) {
        val _tmpKey: String = _stmt.i(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String = _stmt.i(0)
          val _tmpIsManaged: Boolean = _stmt.getLong(1).toInt() != 0
          val _tmpIsMandatory: Boolean = _stmt.getLong(2).toInt() != 0
          val _tmpIsEnabled: Boolean = _stmt.getLong(3).toInt() != 0
          // position is narrowed from long to Int; the boolean columns treat any nonzero value as
          // true.
          val _tmpPosition: Int = _stmt.getLong(4).toInt()
          // The constructor takes isManaged and position before id, unlike the SELECT order.
          _map.put(_tmpKey, SettingProperty(_tmpIsManaged, _tmpPosition, _tmpId, _tmpIsMandatory, _tmpIsEnabled))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public class TtfFontInsertAdapter : d6.f_2<FontInfo>() {
    public override fun a(statement: n6.d_2, entity: FontInfo) {
      statement.b0(1, entity.id)
      statement.b0(2, entity.categoryName)
      statement.b0(3, entity.fileName)
      statement.b0(4, entity.filePath)
      statement.b0(5, entity.fileUrl)
      val _tmp: Int = if (entity.premium) 1 else 0
      statement.c(6, _tmp.toLong())
      statement.b0(7, entity.settingId)
      statement.b0(8, entity.layoutGroup)
    }

    public override fun b(): String = "INSERT INTO `ttf_fonts` (`id`,`category_name`,`file_name`,`file_path`,`file_url`,`premium`,`setting_id`,`layout_group`) VALUES (?,?,?,?,?,?,?,?)"
  }

  public class TtfFontUpdateAdapter : d6.f_2<FontInfo>() {
    public override fun a(statement: n6.d_2, entity: FontInfo) {
      statement.b0(1, entity.id)
      statement.b0(2, entity.categoryName)
      statement.b0(3, entity.fileName)
      statement.b0(4, entity.filePath)
      statement.b0(5, entity.fileUrl)
      val _tmp: Int = if (entity.premium) 1 else 0
      statement.c(6, _tmp.toLong())
      statement.b0(7, entity.settingId)
      statement.b0(8, entity.layoutGroup)
      // Index 9 repeats entity.id for the WHERE clause, so the row is matched by its own id and id
      // is rewritten unchanged.
      statement.b0(9, entity.id)
    }

    public override fun b(): String = "UPDATE `ttf_fonts` SET `id` = ?,`category_name` = ?,`file_name` = ?,`file_path` = ?,`file_url` = ?,`premium` = ?,`setting_id` = ?,`layout_group` = ? WHERE `id` = ?"
  }

  public companion object
}
