/*
 * Stores unicode font rows and their `setting_property` rows through Room statement adapters, and
 * reads them back as flows and as maps. Each write method runs inside performSuspending with a
 * transaction, setting rows first and font rows second, so a throw in either step rolls back both.
 * The observe methods hand createFlow a loader object that receives this DAO.
 * fetchSettingProperties fills a caller's map of setting ids with one IN query, and bindSetting
 * and bindFont fix the column order that the insert and update statements of each table share.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.json.JsonUtils
import app.settings.model.SettingPropertyEntity
import app.settings.sections.SectionsActionHandler
import entity.FontMetadataEntity
import entity.UnicodeFontEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO of `unicode_font`. Each font comes with the `setting_property` row its `setting_id` names,
 * so writes go to both tables in one transaction and the flows watch both.
 */
@Suppress("UNCHECKED_CAST")
class UnicodeFontDaoImpl(private val __db: RoomDatabase) : UnicodeFontCategoryDao {

    /** Inserts setting rows (SettingListWriter); a setting that is already there is kept. */
    val insertAdapter: EntityInsertAdapter<SettingPropertyEntity> = object : EntityInsertAdapter<SettingPropertyEntity>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `setting_property` (`id`,`is_managed`,`is_mandatory`,`is_enabled`,`position`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SettingPropertyEntity) = bindSetting(statement, entity)
    }

    /** Inserts or updates setting rows (SettingPropertyInserter). */
    val updateAdapter: EntityUpsertAdapter<SettingPropertyEntity> = EntityUpsertAdapter(
        object : EntityInsertAdapter<SettingPropertyEntity>() {
            // A plain INSERT, not OR IGNORE: an existing id raises the unique-constraint error
            // that the upsert adapter catches, and it then runs the UPDATE below for that entity
            // instead.
            override fun createQuery(): String =
                "INSERT INTO `setting_property` (`id`,`is_managed`,`is_mandatory`,`is_enabled`,`position`) VALUES (?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: SettingPropertyEntity) = bindSetting(statement, entity)
        },
        object : EntityDeleteOrUpdateAdapter<SettingPropertyEntity>() {
            override fun createQuery(): String =
                "UPDATE `setting_property` SET `id` = ?,`is_managed` = ?,`is_mandatory` = ?,`is_enabled` = ?,`position` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: SettingPropertyEntity) {
                bindSetting(statement, entity)
                // Parameter 6 is the WHERE id. Parameters 1 to 5 come from bindSetting, so `id` is
                // set to the value it already had: id "x" gives SET `id` = "x" and WHERE `id` =
                // "x".
                statement.bindText(6, entity.id)
            }
        },
    )

    /**
     * Fonts are upserted the same way: the INSERT is tried first, and on a duplicate id the UPDATE
     * of the second adapter runs.
     */
    private val fontAdapter: EntityUpsertAdapter<UnicodeFontEntity> = EntityUpsertAdapter(
        object : EntityInsertAdapter<UnicodeFontEntity>() {
            override fun createQuery(): String =
                "INSERT INTO `unicode_font` (`id`,`font_name`,`name`,`name_ui`,`type`,`unlock_type`,`values`,`available`,`setting_id`,`layout_group`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: UnicodeFontEntity) = bindFont(statement, entity)
        },
        object : EntityDeleteOrUpdateAdapter<UnicodeFontEntity>() {
            override fun createQuery(): String =
                "UPDATE `unicode_font` SET `id` = ?,`font_name` = ?,`name` = ?,`name_ui` = ?,`type` = ?,`unlock_type` = ?,`values` = ?,`available` = ?,`setting_id` = ?,`layout_group` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: UnicodeFontEntity) {
                bindFont(statement, entity)
                // Parameter 11 is the WHERE id and is bound from the same entity.id as parameter
                // 1, so an update never moves a row to another id.
                statement.bindLong(11, entity.id.toLong())
            }
        },
    )

    /**
     * Binds only the id, so the other fields of each entity are ignored; an id with no row deletes
     * nothing.
     */
    private val fontDeleteAdapter = object : EntityDeleteOrUpdateAdapter<UnicodeFontEntity>() {
        override fun createQuery(): String = "DELETE FROM `unicode_font` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: UnicodeFontEntity) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * createFlow runs the loader in a transaction and runs it again whenever `setting_property` or
     * `unicode_font` changes; the result is cast unchecked to the declared type.
     */
    override fun observeAll(): Flow<List<FontMetadataEntity>> =
        createFlow(__db, true, arrayOf("setting_property", "unicode_font"), SectionsActionHandler(this, 2))
            as Flow<List<FontMetadataEntity>>

    override fun observeById(id: Int): Flow<FontMetadataEntity?> =
        createFlow(__db, true, arrayOf("setting_property", "unicode_font"), UnicodeFontByIdLoader(id, this))
            as Flow<FontMetadataEntity?>

    override fun observeByGroup(layoutName: String): Flow<List<FontMetadataEntity>> =
        createFlow(__db, true, arrayOf("setting_property", "unicode_font"), UnicodeFontByLayoutGroupLoader(layoutName, this))
            as Flow<List<FontMetadataEntity>>

    /**
     * Read-write and in a transaction: SettingListWriter handles the settings before fontAdapter
     * upserts the fonts.
     */
    override suspend fun insertAll(items: List<FontMetadataEntity>) {
        performSuspending(__db, false, true) { connection ->
            SettingListWriter(this, items.map { it.settingProperty }).invoke(connection)
            fontAdapter.upsert(connection, items.map { it.unicodeFont })
        }
    }

    /**
     * Same order as insertAll, but the settings go through SettingPropertyInserter, which gets a
     * new ArrayList of them; the fonts are upserted in both methods.
     */
    override suspend fun upsertAll(items: ArrayList<FontMetadataEntity>) {
        performSuspending(__db, false, true) { connection ->
            SettingPropertyInserter(this, ArrayList(items.map { it.settingProperty })).invoke(connection)
            fontAdapter.upsert(connection, items.map { it.unicodeFont })
        }
    }

    /**
     * Deletes only the `unicode_font` rows, matched by id; the `setting_property` rows they name
     * stay in place.
     */
    override suspend fun deleteAll(items: ArrayList<FontMetadataEntity>) {
        performSuspending(__db, false, true) { connection ->
            fontDeleteAdapter.handleMultiple(connection, items.map { it.unicodeFont })
        }
    }

    /**
     * Read-only and outside a transaction; the statement is closed in finally even if reading it
     * throws.
     */
    override suspend fun count(): Int = performSuspending(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT count(*) FROM unicode_font")
        try {
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /** Fills each key of [_map] (a setting id) with its `setting_property` row. */
    fun fetchSettingProperties(_connection: SQLiteConnection, _map: MutableMap<String, SettingPropertyEntity?>) {
        // An empty map would produce `IN ()`, which is not valid SQL, so the map is left as it is.
        if (_map.isEmpty()) {
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN (")
        // One placeholder per key: two keys give `IN (?,?)`, bound from position 1 in the order of
        // the keys.
        appendPlaceholders(_stringBuilder, _map.size)
        _stringBuilder.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
        var _argIndex = 1
        for (_item: String in _map.keys.toList()) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the result has no `id` column, nothing is filled; the finally block still closes
            // the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Only ids that are keys of the map are stored; a key with no matching row keeps
                // the value it had, such as null.
                if (_map.containsKey(_tmpKey)) {
                    // Columns are read by position, which matches the SELECT list; any integer
                    // other than 0 becomes true.
                    _map[_tmpKey] = SettingPropertyEntity(
                        _stmt.getText(0),
                        _stmt.getLong(1) != 0L,
                        _stmt.getLong(2) != 0L,
                        _stmt.getLong(3) != 0L,
                        _stmt.getLong(4).toInt(),
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Positions 1 to 5 match the column lists of both setting statements; booleans are stored as 1
     * or 0.
     */
    private fun bindSetting(statement: SQLiteStatement, entity: SettingPropertyEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, if (entity.isManaged) 1L else 0L)
        statement.bindLong(3, if (entity.isMandatory) 1L else 0L)
        statement.bindLong(4, if (entity.isEnabled) 1L else 0L)
        statement.bindLong(5, entity.position.toLong())
    }

    private fun bindFont(statement: SQLiteStatement, entity: UnicodeFontEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.fontName)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.nameUi)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.unlockType)
        // The values field is stored as the text that JsonUtils.toJsonMap returns for it.
        statement.bindText(7, JsonUtils.toJsonMap(entity.values))
        statement.bindLong(8, if (entity.available) 1L else 0L)
        statement.bindText(9, entity.settingId)
        statement.bindText(10, entity.layoutGroup)
    }
}
