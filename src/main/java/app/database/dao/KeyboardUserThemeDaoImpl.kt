/*
 * Room access to the user's keyboard themes, each paired with one row in an index table. Writes go
 * through performSuspending in a transaction. applyTemplate replaces the theme row and adds an
 * index row only if the theme has none, so a theme keeps its index id across saves. saveTemplate
 * deletes both rows. fetchIndexMap fills a map of theme ids with their index rows in one IN query,
 * for the loaders that build the joined entities.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeIndexEntity
import app.keyboard.data.KeyboardUserThemeWithIndexEntity
import kotlinx.coroutines.flow.Flow

/** IndexedKeyboardThemeDao over `keyboard_user_theme` and `keyboard_user_theme_index`. */
@Suppress("UNCHECKED_CAST")
class KeyboardUserThemeDaoImpl(private val __db: RoomDatabase) : IndexedKeyboardThemeDao {

    /** A theme saved again replaces its row (the index row stays, it is keyed by theme id). */
    val themeInsertAdapter: EntityInsertAdapter<KeyboardUserThemeEntity> = object : EntityInsertAdapter<KeyboardUserThemeEntity>() {
        // OR REPLACE means saving an existing id overwrites every column of that theme.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `keyboard_user_theme` (`id`,`preview_path`,`background_path`,`origin_background_path`,`config`,`order`,`name`,`update_flag`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: KeyboardUserThemeEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.previewPath)
            statement.bindText(3, entity.backgroundPath)
            statement.bindText(4, entity.originBackgroundPath)
            statement.bindText(5, entity.config)
            // The Int columns order and updateFlag are bound as longs.
            statement.bindLong(6, entity.order.toLong())
            statement.bindText(7, entity.name)
            statement.bindLong(8, entity.updateFlag.toLong())
        }
    }

    /** An id of 0 lets SQLite number the index row. */
    val indexInsertAdapter: EntityInsertAdapter<KeyboardUserThemeIndexEntity> = object : EntityInsertAdapter<KeyboardUserThemeIndexEntity>() {
        // The NOT EXISTS guard skips the insert when the theme already has an index row, so a
        // repeated save leaves the original index id in place. themeId is bound twice, for the
        // value and for the guard.
        override fun createQuery(): String =
            "INSERT INTO `keyboard_user_theme_index` (`id`,`themeId`) SELECT nullif(?, 0), ? WHERE NOT EXISTS (SELECT 1 FROM `keyboard_user_theme_index` WHERE `themeId` = ?)"

        override fun bind(statement: SQLiteStatement, entity: KeyboardUserThemeIndexEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.themeId)
            statement.bindText(3, entity.themeId)
        }
    }

    /**
     * This is a read-only read outside a transaction, and the result is cast to Int.
     */
    override suspend fun getItem(): Int =
        performSuspending(__db, true, false, UserThemeCountReader()) as Int

    /**
     * This is a read-only read inside a transaction. It gives null when no theme has this id.
     */
    override suspend fun fetchTemplate(id: String): KeyboardUserThemeWithIndexEntity? =
        performSuspending(__db, true, true, UserThemeByIdLoader(id, this)) as KeyboardUserThemeWithIndexEntity?

    override fun observeTemplates(): Flow<List<KeyboardUserThemeWithIndexEntity>> =
        createFlow(__db, true, arrayOf("keyboard_user_theme_index", "keyboard_user_theme"), UserThemeListLoader(this))
            as Flow<List<KeyboardUserThemeWithIndexEntity>>

    /**
     * Both deletes share the one write transaction and the same bound id. Index rows are removed
     * before the theme row.
     */
    override suspend fun saveTemplate(id: String) {
        performSuspending(__db, false, true) { connection ->
            for (sql in arrayOf("DELETE FROM keyboard_user_theme_index WHERE themeId = ?", "DELETE FROM keyboard_user_theme WHERE id = ?")) {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, id)
                    // One step runs the DELETE, and a missing id just removes nothing.
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * The theme write and the index insert commit together in one transaction.
     */
    override suspend fun applyTemplate(entity: KeyboardUserThemeEntity) {
        performSuspending(__db, false, true) { connection ->
            UserThemeWriter(this, entity).invoke(connection)
            // An id of 0 is passed for every save, and an existing index row makes the insert a
            // no-op.
            indexInsertAdapter.insert(connection, KeyboardUserThemeIndexEntity(id = 0, themeId = entity.id))
        }
    }

    /** Fills each key of [_map] (a theme id) with that theme's index row. */
    fun fetchIndexMap(_connection: SQLiteConnection, _map: MutableMap<String, KeyboardUserThemeIndexEntity?>) {
        // An empty map returns before any query is built, since an IN list with no values is not
        // valid SQL.
        if (_map.isEmpty()) {
            return
        }
        val _sql = StringBuilder("SELECT `id`,`themeId` FROM `keyboard_user_theme_index` WHERE `themeId` IN (")
        // One placeholder is added for each key, so n keys give n bound arguments.
        appendPlaceholders(_sql, _map.size)
        _sql.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(_sql.toString())
        try {
            var _argIndex = 1
            // The keys are copied to a list before binding, and their order does not matter for
            // IN.
            for (_key in _map.keys.toList()) {
                _stmt.bindText(_argIndex, _key)
                _argIndex++
            }
            while (_stmt.step()) {
                // Column 1 is themeId and column 0 is id, following the SELECT column order.
                val _themeId = _stmt.getText(1)
                // Only keys that were asked for are set. Theme ids with no index row keep their
                // null value.
                if (_map.containsKey(_themeId)) {
                    _map[_themeId] = KeyboardUserThemeIndexEntity(_stmt.getLong(0).toInt(), _themeId)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
