/*
 * Implements SettingDao over a Room database. Writes and counts go through performSuspending with
 * small callable objects, while observeSettings builds a Flow that re-queries whenever
 * setting_property or section_setting change. Reading joins each section row to its
 * SettingPropertyEntity in two passes over one statement: collect the setting ids, load the
 * matching properties in one IN query (or in chunks through SettingPropertyMapFetcher), then
 * rebuild the rows. The nested InsertionAdapter is the insert path that SettingsWriteAction uses
 * with kind 0.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.themes.wallpaper.DispatchFunction
import app.settings.model.SectionSettingEntity
import app.settings.model.SectionSettingWithSettingEntity
import app.settings.model.SettingPropertyEntity
import kotlinx.coroutines.flow.Flow

class SectionSettingDao(
        __db: RoomDatabase,
) : SettingDao {
        val __db: RoomDatabase = __db
        /**
         * SettingsWriteAction reaches this adapter through the field, so it has to stay visible
         * outside this class.
         */
        val insertionAdapter: InsertionAdapter = InsertionAdapter()

        override suspend fun deleteSetting(settingId: String) {
            // Runs as a write (not read-only) inside a transaction; the DispatchFunction receives
            // the id and the value 1.
            performSuspending(__db, false, true, DispatchFunction(settingId, 1))
        }

        override suspend fun insertSectionSettings(settings: List<SectionSettingEntity>) {
            // Kind 0 selects the SectionSettingEntity branch of SettingsWriteAction, which passes
            // the whole list to insertionAdapter within one transaction.
            performSuspending(__db, false, true, SettingsWriteAction(0, this, settings))
        }

        override suspend fun countSettings(): Int {
            // Runs read-only and outside a transaction; kind 0 picks the section_setting count,
            // and the Any result is cast back to Int.
            return performSuspending(__db, true, false, RowCountReader(0)) as Int
        }

        override fun observeSettings(): Flow<List<SectionSettingWithSettingEntity>> {
            val _tableNames: Array<String> = arrayOf("setting_property", "section_setting")
            // Both tables are listed because the result depends on the property rows too, so a
            // change to either re-runs the query.
            return createFlow(__db, true, _tableNames) { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM section_setting")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSettingId: Int = getColumnIndexOrThrow(_stmt, "setting_id")
                    val _collectionSettingProperty = ArrayMap<String, SettingPropertyEntity?>()
                    // The first pass only gathers setting ids as keys with null values; a repeated
                    // id collapses to one key.
                    while (_stmt.step()) {
                        _collectionSettingProperty.put(_stmt.getText(_columnIndexOfSettingId), null)
                    }
                    // Rewinds the statement so the second loop reads the same rows again from the
                    // start.
                    _stmt.reset()
                    // Fills the map's values in place; ids with no setting_property row keep null
                    // and are skipped below.
                    fetchSettingProperties(_connection, _collectionSettingProperty)
                    val _result = ArrayList<SectionSettingWithSettingEntity>()
                    while (_stmt.step()) {
                        val _setting = SectionSettingEntity(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfSettingId))
                        // A section whose setting row is missing has no property to show.
                        val _property = _collectionSettingProperty[_setting.settingId] ?: continue
                        _result.add(SectionSettingWithSettingEntity(_setting, _property))
                    }
                    // The last expression of the try is the block's value, so this list is what
                    // the flow emits.
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }

        /**
         * Fills values in place only for keys already in _map; returned rows for other ids are
         * ignored and unmatched keys keep null, so callers must prebuild the keys with null
         * values.
         */
        fun fetchSettingProperties(_connection: SQLiteConnection, _map: ArrayMap<String, SettingPropertyEntity?>) {
            val __mapKeySet: Set<String> = _map.keys
            if (__mapKeySet.isEmpty()) {
              return
            }
            // Large key sets are fetched in chunks to stay below SQLite's bind-argument limit.
            if (_map.size > 999) {
              // The library splits the map into smaller maps and calls back into this method
              // through the fetcher with kind 0, so each piece takes the IN-query path below.
              recursiveFetchArrayMap(_map, false, SettingPropertyMapFetcher(0, this, _connection))
              return
            }
            val _stringBuilder: StringBuilder = StringBuilder()
            _stringBuilder.append("SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN (")
            val _inputSize: Int = __mapKeySet.size
            // Adds one placeholder per key, comma separated; with 3 keys the SQL ends in IN
            // (?,?,?).
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Bind indexes start at 1 and follow key-set iteration order; result order doesn't
            // matter because rows are matched back by id.
            var _argIndex: Int = 1
            for (_item: String in __mapKeySet) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            try {
              val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
              // getColumnIndex returns -1 when the column is absent; no row can be matched then,
              // so the map is left as it is.
              if (_itemKeyIndex == -1) {
                return
              }
              while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Only keys the caller put in the map receive a value.
                if (_map.containsKey(_tmpKey)) {
                  val _tmpId: String = _stmt.getText(0)
                  // Columns are read by position 0 to 4, matching the order written in the SELECT
                  // list; any nonzero integer counts as true.
                  val _tmpIsManaged: Boolean = _stmt.getLong(1).toInt() != 0
                  val _tmpIsMandatory: Boolean = _stmt.getLong(2).toInt() != 0
                  val _tmpIsEnabled: Boolean = _stmt.getLong(3).toInt() != 0
                  // position is stored as a 64-bit integer and narrowed to Int.
                  val _tmpPosition: Int = _stmt.getLong(4).toInt()
                  _map.put(_tmpKey, SettingPropertyEntity(isManaged = _tmpIsManaged, position = _tmpPosition, id = _tmpId, isMandatory = _tmpIsMandatory, isEnabled = _tmpIsEnabled))
                }
              }
            } finally {
              _stmt.close()
            }
        }

        /**
         * Binds positions 1 and 2 in the same order as the column list in createQuery.
         */
        class InsertionAdapter : EntityInsertAdapter<SectionSettingEntity>() {
            override fun bind(statement: SQLiteStatement, entity: SectionSettingEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.settingId)
            }

            override fun createQuery(): String {
                // OR REPLACE means a row whose key already exists is replaced instead of failing
                // with a constraint error.
                return "INSERT OR REPLACE INTO `section_setting` (`id`,`setting_id`) VALUES (?,?)"
            }
        }

        companion object
}
