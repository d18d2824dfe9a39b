/*
 * Runs one of three handlers on each invoke call, chosen by the integer case fixed at
 * construction. Each handler casts the stored target and the argument to the types its case
 * expects, so a mismatch fails with a ClassCastException. Cases 1 and 2 read a table in two passes
 * over one prepared statement. The first pass gathers setting_id keys into an ArrayMap, the DAO
 * fills that map between the passes, and the second pass builds each row paired with its property.
 * The statement is closed in finally on every exit, normal or thrown.
 */
package app.consent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.SectionSettingDao
import app.init.GlobalNavDirections
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.keyboard.db.KeyboardLanguageDaoImpl
import logging.AppLogger
import app.navigation.navigate
import app.navigation.navigateToStart
import app.settings.model.SectionSettingEntity
import app.settings.model.SectionSettingWithSettingEntity
import app.settings.model.SettingPropertyEntity
import com.google.android.play.core.review.ReviewManagerFactory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel

/**
 * Shared handler selected by [p0Case]: 0 reacts to [MainActivity] events,
 * 1 and 2 load rows together with their setting property relation.
 */
class ActionDispatcher(
  @JvmField val target: Any,
  @JvmField val p0Case: Int,
) : (Any?) -> Any {
  /**
   * Returns Unit for case 0 and a list for the others. Any p0Case other than 0 or 1 falls into the
   * keyboard-language branch, so case 2 is never tested explicitly.
   */
  override fun invoke(p0: Any?): Any {
    when (p0Case) {
      0 -> {
        (target as MainActivity).handleEvent(p0 as MainActivityViewModel.Event)
        return Unit
      }
      1 -> {
        // The local shadows the field with a typed view of it; the DAO's fetchSettingProperties is
        // what fills the related properties.
        val target = target as SectionSettingDao
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM section_setting"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val _result: MutableList<SectionSettingWithSettingEntity> = mutableListOf<SectionSettingWithSettingEntity>()
        try {
          // Column positions are resolved once by name and reused for every row; a missing column
          // throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfSettingId: Int = getColumnIndexOrThrow(_stmt, "setting_id")
          // Keys are setting_id values mapped to null placeholders. Duplicate ids collapse into
          // one entry, so three rows sharing one setting_id request that property only once.
          val _collectionSettingProperty: ArrayMap<String, SettingPropertyEntity?> =
              ArrayMap<String, SettingPropertyEntity?>()
          // First pass collects the keys of the related setting properties.
          while (_stmt.step()) {
            val _item: String = _stmt.getText(_columnIndexOfSettingId)
            _collectionSettingProperty.put(_item, null)
          }
          // Rewinds the statement so the second loop rescans the same rows from the start. Without
          // it, step() would return false at once and the result would be empty.
          _stmt.reset()
          // Must run between the two passes, because it reads the collected keys and is expected
          // to replace their null values with the fetched properties.
          target.fetchSettingProperties(_connection, _collectionSettingProperty)
          while (_stmt.step()) {
            val _item_1: SectionSettingEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpSettingId: String
            _tmpSettingId = _stmt.getText(_columnIndexOfSettingId)
            _item_1 = SectionSettingEntity(_tmpId, _tmpSettingId)
            val _tmpSettingPropertyKey: String
            // Reads setting_id a second time, this time as the lookup key into the filled map.
            _tmpSettingPropertyKey = _stmt.getText(_columnIndexOfSettingId)
            val _tmpSettingPropertyCollection: SettingPropertyEntity
            // If a setting_id has no matching property, its map entry stays null and the whole
            // query aborts with IllegalStateException. An empty table yields an empty list
            // instead.
            _tmpSettingPropertyCollection = _collectionSettingProperty[_tmpSettingPropertyKey] ?:
                error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'setting_id' and entityColumn named 'id'.")
            _result.add(SectionSettingWithSettingEntity(_item_1, _tmpSettingPropertyCollection))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Same two-pass relation load as case 1, over keyboard_languages, with one extra
        // language_tag column per row.
        val target = target as KeyboardLanguageDaoImpl
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM keyboard_languages"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val _result: MutableList<KeyboardLanguagesWithSettingEntity> = mutableListOf<KeyboardLanguagesWithSettingEntity>()
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfLanguageTag: Int = getColumnIndexOrThrow(_stmt, "language_tag")
          val _columnIndexOfSettingId: Int = getColumnIndexOrThrow(_stmt, "setting_id")
          val _collectionSettingProperty: ArrayMap<String, SettingPropertyEntity?> =
              ArrayMap<String, SettingPropertyEntity?>()
          // First pass collects the keys of the related setting properties.
          while (_stmt.step()) {
            val _item: String = _stmt.getText(_columnIndexOfSettingId)
            _collectionSettingProperty.put(_item, null)
          }
          _stmt.reset()
          target.fetchSettingProperties(_connection, _collectionSettingProperty)
          while (_stmt.step()) {
            val _item_1: KeyboardLanguageEntity
            val _tmpId: Int
            // The id is read as a 64-bit integer and narrowed with toInt(), which keeps only the
            // low 32 bits; for example, 4294967297 becomes 1.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpLanguageTag: String
            _tmpLanguageTag = _stmt.getText(_columnIndexOfLanguageTag)
            val _tmpSettingId: String
            _tmpSettingId = _stmt.getText(_columnIndexOfSettingId)
            _item_1 = KeyboardLanguageEntity(_tmpId, _tmpLanguageTag, _tmpSettingId)
            val _tmpSettingPropertyKey: String
            _tmpSettingPropertyKey = _stmt.getText(_columnIndexOfSettingId)
            val _tmpSettingPropertyCollection: SettingPropertyEntity
            // Same rule as case 1: a missing related property throws rather than producing a row
            // with no setting.
            _tmpSettingPropertyCollection = _collectionSettingProperty[_tmpSettingPropertyKey] ?:
                error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'setting_id' and entityColumn named 'id'.")
            _result.add(KeyboardLanguagesWithSettingEntity(_item_1, _tmpSettingPropertyCollection))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
