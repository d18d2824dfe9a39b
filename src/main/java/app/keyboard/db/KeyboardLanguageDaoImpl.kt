/*
 * Stores keyboard languages in table keyboard_languages and reads them, alone or joined to their
 * setting_property row. saveThemes (a list) and updateTheme (one entity) both go through one OR
 * REPLACE adapter in a write transaction. saveTemplate and saveSegment run on read-only
 * connections without a transaction. getThemes wraps its query in a flow over both tables.
 * fetchSettingProperties takes an ArrayMap keyed by setting id and fills in the matching rows,
 * splitting large maps into chunks.
 */
package app.keyboard.db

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
import app.consent.ActionDispatcher
import app.database.dao.RowCountReader
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.settings.model.SettingPropertyEntity
import kotlinx.coroutines.flow.Flow

/**
 * The keyboard_languages DAO of AppDatabase (FileStorage). getThemes loads each language with its
 * setting_property row through ActionDispatcher case 2, which calls back fetchSettingProperties.
 */
@Suppress("UNCHECKED_CAST")
class KeyboardLanguageDaoImpl(
    private val __db: RoomDatabase,
) : FileStorage {

    // OR REPLACE: a language stored under the same id is overwritten.
    private val insertAdapter = object : EntityInsertAdapter<KeyboardLanguageEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `keyboard_languages` (`id`,`language_tag`,`setting_id`) VALUES (?,?,?)"

        // languageId is an Int widened to Long for SQLite; the three binds follow the column order
        // of createQuery.
        override fun bind(statement: SQLiteStatement, entity: KeyboardLanguageEntity) {
            statement.bindLong(1, entity.languageId.toLong())
            statement.bindText(2, entity.languageTag)
            statement.bindText(3, entity.settingId)
        }
    }

    /**
     * Read-only, no transaction; the value RowCountReader(1) gives back is cast to Int.
     */
    override suspend fun saveTemplate(): Int =
        performSuspending(__db, true, false, RowCountReader(1)) as Int

    /**
     * The tag is bound as a parameter rather than written into the SQL; with LIMIT 1, if several
     * rows share tag ru only the first one SQLite returns is read.
     */
    override suspend fun saveSegment(): KeyboardLanguageEntity? =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM keyboard_languages WHERE language_tag = ? LIMIT 1")
            try {
                statement.bindText(1, "ru")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val tagIndex = getColumnIndexOrThrow(statement, "language_tag")
                val settingIdIndex = getColumnIndexOrThrow(statement, "setting_id")
                // step() returning false means no ru row, which gives null rather than an error.
                if (statement.step()) {
                    KeyboardLanguageEntity(
                        statement.getLong(idIndex).toInt(),
                        statement.getText(tagIndex),
                        statement.getText(settingIdIndex),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    /**
     * All entities go in one transaction, so a failure part way leaves none of them written.
     */
    override suspend fun saveThemes(themes: List<KeyboardLanguageEntity>) {
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insert(connection, themes)
        }
    }

    /**
     * Also an insert: because of OR REPLACE, an entity whose id is already stored replaces that
     * row, and one with a new id adds a row.
     */
    override suspend fun updateTheme(keyboardLanguage: KeyboardLanguageEntity) {
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insert(connection, keyboardLanguage)
        }
    }

    // Re-runs when a language or one of the setting properties changes.
    override fun getThemes(): Flow<List<KeyboardLanguagesWithSettingEntity>> {
        // The dispatcher is built once per flow and reused on every re-run; the true flag runs
        // each query in a transaction, so the language rows and their setting rows are read
        // together.
        val dispatcher = ActionDispatcher(this, 2)
        return createFlow(__db, true, arrayOf("setting_property", "keyboard_languages")) { connection ->
            dispatcher.invoke(connection) as List<KeyboardLanguagesWithSettingEntity>
        }
    }

    /**
     * Fills map in place with the setting properties whose id is a key; keys with no row stay null.
     */
    fun fetchSettingProperties(connection: SQLiteConnection, map: ArrayMap<String, SettingPropertyEntity?>) {
        // keys is the map's key set; the loop below binds them in the same iteration order, one
        // per placeholder.
        val keys: Set<String> = map.keys
        if (keys.isEmpty()) {
            return
        }
        // More keys than SQLite binds at once are fetched in chunks.
        if (map.size > 999) {
            // recursiveFetchArrayMap splits map into smaller maps, calls back here for each and
            // copies their results into map; false because each id maps to one entity, not a list.
            recursiveFetchArrayMap(map, false) { chunk -> fetchSettingProperties(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        // Columns are selected in a fixed order, so the entity below reads them by position 0 to 4
        // rather than by name. Example: 3 keys give IN (?,?,?) bound to parameters 1, 2, 3.
        builder.append("SELECT `id`,`is_managed`,`is_mandatory`,`is_enabled`,`position` FROM `setting_property` WHERE `id` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        var argIndex = 1
        for (key in keys) {
            statement.bindText(argIndex, key)
            argIndex++
        }
        try {
            val keyIndex = getColumnIndex(statement, "id")
            // Without an id column no row could be matched to a key, so every value stays null;
            // returning inside try still reaches the finally that closes the statement.
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyIndex)
                // Rows whose id is not a key are skipped; a key matched by a row gets a new
                // entity, keys with no row keep null.
                if (map.containsKey(key)) {
                    map[key] = SettingPropertyEntity(
                        id = statement.getText(0),
                        isManaged = statement.getLong(1).toInt() != 0,
                        isMandatory = statement.getLong(2).toInt() != 0,
                        isEnabled = statement.getLong(3).toInt() != 0,
                        position = statement.getLong(4).toInt(),
                    )
                }
            }
        } finally {
            statement.close()
        }
    }
}
