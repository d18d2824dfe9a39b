/*
 * Implements LocalizedNameDao over a RoomDatabase with two statement adapters and hand-built SQL.
 * Updates find rows by key. Reads map every row into a LocalizedNameEntity. Deletes bind an IN
 * list sized to the keys. Each call runs through performSuspending with its read-only and
 * transaction flags. upsertLocalizationContent wraps the interface's own upsert in
 * performInTransactionSuspending, so its steps commit or roll back together.
 */
package app.localization

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.localization2.LocalizedNameEntity

/**
 * The localized_name DAO of AppDatabase. The upsert of LocalizedNameDao runs in one transaction.
 */
class LocalizedNameDaoImpl(
    private val __db: RoomDatabase,
) : LocalizedNameDao {

    // INSERT OR IGNORE: a row whose key is already stored is skipped.
    private val insertAdapter = object : EntityInsertAdapter<LocalizedNameEntity>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `localized_name` (`key`,`language`,`value`) VALUES (?,?,?)"

        // Placeholders are 1-based and follow the column order key, language, value.
        override fun bind(statement: SQLiteStatement, entity: LocalizedNameEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.language)
            statement.bindText(3, entity.value)
        }
    }

    /**
     * With UPDATE OR ABORT, a constraint violation fails the statement instead of being skipped.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<LocalizedNameEntity>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `localized_name` SET `key` = ?,`language` = ?,`value` = ? WHERE `key` = ?"

        override fun bind(statement: SQLiteStatement, entity: LocalizedNameEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.language)
            statement.bindText(3, entity.value)
            // The fourth placeholder is the WHERE key, the same value as the first, so the SET of
            // key writes back what is already there.
            statement.bindText(4, entity.key)
        }
    }

    /**
     * Here super is the default upsert of LocalizedNameDao; running it inside the transaction
     * makes its reads and writes one atomic unit.
     */
    override suspend fun upsertLocalizationContent(entities: List<LocalizedNameEntity>) {
        performInTransactionSuspending(__db) {
            super.upsertLocalizationContent(entities)
        }
    }

    /**
     * Runs with isReadOnly true and no transaction, since it only reads.
     */
    override suspend fun getAllLocalizations(): List<LocalizedNameEntity> =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM localized_name")
            try {
                // Columns are looked up by name, so a missing column throws instead of reading the
                // wrong slot.
                val keyIndex = getColumnIndexOrThrow(statement, "key")
                val languageIndex = getColumnIndexOrThrow(statement, "language")
                val valueIndex = getColumnIndexOrThrow(statement, "value")
                val result = ArrayList<LocalizedNameEntity>()
                // step() returns false when rows run out, so an empty table gives an empty list.
                while (statement.step()) {
                    result.add(
                        LocalizedNameEntity(
                            statement.getText(keyIndex),
                            statement.getText(languageIndex),
                            statement.getText(valueIndex),
                        )
                    )
                }
                result
            } finally {
                // Closed in finally, so the statement is released even when a column lookup
                // throws.
                statement.close()
            }
        }

    /**
     * Writes run with isReadOnly false and inside a transaction; handleMultiple binds and runs the
     * update once per entity.
     */
    override suspend fun updateLocalizationContent(localization: List<LocalizedNameEntity>) {
        performSuspending(__db, false, true) { connection ->
            updateAdapter.handleMultiple(connection, localization)
        }
    }

    /**
     * Returns one row id per entity, in the order given.
     */
    override suspend fun insertLocalizationContent(localization: List<LocalizedNameEntity>): List<Long> =
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insertAndReturnIdsList(connection, localization)
        }

    override suspend fun deleteLocalizations(keys: List<String>) {
        val builder = StringBuilder()
        // The SQL is built per call because the IN list needs one placeholder per key.
        builder.append("\n      DELETE FROM localized_name\n      WHERE \"key\" IN (")
        // For example, three keys give IN (?,?,?).
        appendPlaceholders(builder, keys.size)
        builder.append(")\n    ")
        val sql = builder.toString()
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Bind indexes start at 1 and follow the keys' order, matching the placeholders.
                var index = 1
                for (key in keys) {
                    statement.bindText(index, key)
                    index++
                }
                // One step runs the DELETE; it yields no rows.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
