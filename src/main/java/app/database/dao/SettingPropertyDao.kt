/*
 * Implements SettingDao2 for the setting_property table: inserts that replace conflicting rows,
 * updates keyed by id, and a bulk delete by a list of ids. Each call runs through
 * performSuspending as a write inside a transaction, so a multi-row insert or update is committed
 * all at once or not at all. Booleans are stored as 1 or 0 and position as an integer.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.settings.model.SettingPropertyEntity

class SettingPropertyDao(
    __db: RoomDatabase,
) : SettingDao2 {
    /**
     * INSERT OR REPLACE means a row that breaks a uniqueness constraint, such as a repeated id,
     * replaces the existing row instead of failing.
     */
    class SettingPropertyInsertAdapter : EntityInsertAdapter<SettingPropertyEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `setting_property` (`id`,`is_managed`,`is_mandatory`,`is_enabled`,`position`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SettingPropertyEntity) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, if (entity.isManaged) 1L else 0L)
            statement.bindLong(3, if (entity.isMandatory) 1L else 0L)
            statement.bindLong(4, if (entity.isEnabled) 1L else 0L)
            statement.bindLong(5, entity.position.toLong())
        }
    }

    /**
     * UPDATE OR ABORT stops this statement if it breaks a constraint. An entity whose id matches
     * no row changes nothing and raises no error.
     */
    class SettingPropertyUpdateAdapter : EntityDeleteOrUpdateAdapter<SettingPropertyEntity>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `setting_property` SET `id` = ?,`is_managed` = ?,`is_mandatory` = ?,`is_enabled` = ?,`position` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: SettingPropertyEntity) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, if (entity.isManaged) 1L else 0L)
            statement.bindLong(3, if (entity.isMandatory) 1L else 0L)
            statement.bindLong(4, if (entity.isEnabled) 1L else 0L)
            statement.bindLong(5, entity.position.toLong())
            // The sixth value is the id again, used in the WHERE clause to find the row being
            // updated.
            statement.bindText(6, entity.id)
        }
    }

    private val __db: RoomDatabase = __db
    private val __insertAdapterOfSettingPropertyEntity: SettingPropertyInsertAdapter =
        SettingPropertyInsertAdapter()
    private val __updateAdapterOfSettingPropertyEntity: SettingPropertyUpdateAdapter =
        SettingPropertyUpdateAdapter()

    override suspend fun insertAll(entities: List<SettingPropertyEntity>) {
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfSettingPropertyEntity.insert(_connection, entities)
        }
    }

    override suspend fun insert(entity: SettingPropertyEntity) {
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfSettingPropertyEntity.insert(_connection, entity)
        }
    }

    override suspend fun deleteByIds(ids: ArrayList<String>) {
        val _sql: String = buildString {
            append("DELETE FROM setting_property WHERE id IN (")
            // Writes one placeholder per id, so two ids give "IN (?,?)".
            appendPlaceholders(this, ids.size)
            append(")")
        }
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * handleMultiple runs the update once for each entity in list order, all within the one
     * transaction.
     */
    override suspend fun updateAll(entities: List<SettingPropertyEntity>) {
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __updateAdapterOfSettingPropertyEntity.handleMultiple(_connection, entities)
        }
    }

    companion object
}
