/*
 * Implements SettingPropertyDao over a RoomDatabase for the keyboard_languages and
 * setting_property tables. Writes run blocks built from this instance inside write transactions,
 * and plain reads run read-only outside transactions. observeSettings builds one flow over both
 * tables. __fetchRelationshipSettingProperty takes a map keyed by setting_property ids and fills
 * its values with a single IN query. When the map is too large, it passes the map to Room's
 * chunked recursiveFetchMap instead.
 */
package app.keyboard.db

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.RowCountReader
import app.database.dao.SettingPropertyMapFetcher
import app.database.dao.SettingsWriteAction
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity as KeyboardLanguageWithSetting
import app.keyboard.settings.FileProcessor
import app.settings.model.SettingPropertyEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class SettingPropertyDao_Impl(
    __db: RoomDatabase,
) : SettingPropertyDao {
    public val __db: RoomDatabase

    public val __insertAdapterOfKeyboardLanguageEntity: EntityInsertAdapter<KeyboardLanguageEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfKeyboardLanguageEntity =
            object : EntityInsertAdapter<KeyboardLanguageEntity>() {
                // Three placeholders are bound in column order; a row that conflicts on a key is
                // replaced.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `keyboard_languages` (`id`,`language_tag`,`setting_id`) VALUES (?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: KeyboardLanguageEntity,
                ) {
                    statement.bindLong(index = 1, value = entity.languageId.toLong())
                    statement.bindText(index = 2, value = entity.languageTag)
                    // setting_id is bound as text, unlike the integer id.
                    statement.bindText(index = 3, value = entity.settingId)
                }
            }
    }

    override suspend fun loadSettings(): Int {
        val _functionReference: (SQLiteConnection) -> Int =
            RowCountReader(1) as (SQLiteConnection) -> Int
        // The RowCountReader block runs read-only and outside a transaction, and its result is
        // returned unchanged.
        return performSuspending(db = this.__db, isReadOnly = true, inTransaction = false, block = _functionReference)
    }

    override suspend fun loadAllSettings(): List<SettingPropertyEntity> {
        val _functionReference: (SQLiteConnection) -> List<SettingPropertyEntity> =
            RemoteContentMapper()
        return performSuspending(db = this.__db, isReadOnly = true, inTransaction = false, block = _functionReference)
    }

    override suspend fun insertLanguages(languages: ArrayList<KeyboardLanguageEntity>) {
        val _functionReference: (SQLiteConnection) -> Unit =
            SettingPropertyMapFetcher(
                1,
                this,
                languages
            )
        // The block built with the list runs in one write transaction, so the whole batch is
        // committed together or not at all.
        performSuspending(db = this.__db, isReadOnly = false, inTransaction = true, block = _functionReference)
    }

    override suspend fun insertSetting(language: KeyboardLanguageEntity) {
        val _functionReference: (SQLiteConnection) -> Unit =
            SettingsWriteAction(
                1,
                this,
                language
            )
        performSuspending(db = this.__db, isReadOnly = false, inTransaction = true, block = _functionReference)
    }

    override fun observeSettings(): Flow<List<KeyboardLanguageWithSetting>> {
        val _tables: Array<String> =
            arrayOf("setting_property", "keyboard_languages")
        val _perform: (SQLiteConnection) -> List<KeyboardLanguageWithSetting> =
            FileProcessor(
                this,
                2
            )
        // The flow reruns whenever setting_property or keyboard_languages changes, and
        // inTransaction = true runs each rerun of the FileProcessor block in one transaction, so
        // its reads see a single state of both tables.
        return createFlow(db = this.__db, inTransaction = true, tableNames = _tables, block = _perform)
    }

    /**
     * Fills the values of _idList in place: each key that matches a setting_property id gets the
     * entity read from that row. Keys with no matching row keep whatever value they already held,
     * so the map is both the input and the output.
     */
    public fun __fetchRelationshipSettingProperty(
        _connection: SQLiteConnection,
        _idList: ArrayMap<String, SettingPropertyEntity?>,
    ) {
        // There is nothing to look up, so no statement is prepared.
        if (_idList.isEmpty()) {
            return
        }
        // Too many keys for one statement: fetch in chunks.
        if (_idList.size > 999) {
            // recursiveFetchMap splits _idList into smaller maps and calls the given block for
            // each one.
            recursiveFetchMap(_idList, false, SettingPropertyMapFetcher(1, this, _connection))
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append(
            "SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN ("
        )
        val _inputSize: Int = _idList.size
        // appendPlaceholders writes one ? per key, separated by commas, so three keys give IN
        // (?,?,?).
        appendPlaceholders(builder = _stringBuilder, count = _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        var _argIndex: Int = 1
        // Placeholders are numbered from 1 and bound in the map's key order; rows are matched back
        // by their id text, so the result does not depend on that order.
        for (_item: String in _idList.keys) {
            _stmt.bindText(index = _argIndex, value = _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // If the result has no id column, the map is left unchanged, and the finally block
            // still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the order of the explicit SELECT list: id, is_managed,
            // is_mandatory, is_enabled, position.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfIsManaged: Int = 1
            val _columnIndexOfIsMandatory: Int = 2
            val _columnIndexOfIsEnabled: Int = 3
            val _columnIndexOfPosition: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Only rows whose id is a requested key are stored, and put replaces the value
                // held for that key.
                if (_idList.containsKey(_tmpKey)) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _item_1: SettingPropertyEntity
                    val _tmpIsManaged: Boolean
                    val _tmp: Int
                    // Each flag column is an integer where 0 means false and any other value means
                    // true.
                    _tmp = _stmt.getLong(_columnIndexOfIsManaged).toInt()
                    _tmpIsManaged = _tmp != 0
                    val _tmpIsMandatory: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsMandatory).toInt()
                    _tmpIsMandatory = _tmp_1 != 0
                    val _tmpIsEnabled: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp_2 != 0
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    _item_1 =
                        SettingPropertyEntity(
                            isManaged = _tmpIsManaged,
                            position = _tmpPosition,
                            id = _tmpId,
                            isMandatory = _tmpIsMandatory,
                            isEnabled = _tmpIsEnabled,
                        )
                    _idList.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
