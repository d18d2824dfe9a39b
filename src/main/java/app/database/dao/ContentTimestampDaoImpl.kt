/*
 * Stores rows of content_timestamp, each pairing a contentId text key with a long timestamp,
 * through Room's SQLite driver API. save sends an entity through an upsert adapter built from the
 * private insert and update adapters, findByName reads back at most one row, and deleteAll removes
 * rows by a list of ids. Each query runs inside performSuspending, which supplies the connection,
 * and each statement is prepared, bound, stepped and closed within that block.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.entity.ContentTimestampEntity
import kotlin.Unit

class ContentTimestampDaoImpl(
    private val database: RoomDatabase,
): StyleDao {
    /**
     * Room's upsert tries the insert adapter first and falls back to the update adapter when the
     * insert hits a unique-key conflict, so saving an existing contentId overwrites its timestamp.
     */
    val __upsertAdapterOfContentTimestampEntity = EntityUpsertAdapter<ContentTimestampEntity>(
        ContentTimestampInsertAdapter(),
        ContentTimestampUpdateAdapter(),
    )

    /**
     * Runs as a writable transaction (read-only false, transaction true).
     */
    override suspend fun save(entity: ContentTimestampEntity): Unit = performSuspending(database, false, true) { _connection ->
        __upsertAdapterOfContentTimestampEntity.upsert(_connection, entity)
    }

    override suspend fun findByName(contentId: String): ContentTimestampEntity? {
        val _sql: String = "SELECT * FROM content_timestamp WHERE contentId = ? LIMIT 1"
        // Opened read-only and outside a transaction, since it only selects.
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, contentId)
                val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                // step() returns false when no row matches, which yields null rather than
                // throwing.
                val _result: ContentTimestampEntity? = if (_stmt.step()) {
                    val _tmpContentId: String
                    _tmpContentId = _stmt.getText(_columnIndexOfContentId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    ContentTimestampEntity(
                        contentId = _tmpContentId,
                        timestamp = _tmpTimestamp,
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteAll(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM content_timestamp WHERE contentId IN (")
        val _inputSize = ids.size
        // Adds one placeholder per id, so three ids produce "IN (?,?,?)", and the binding loop
        // below must use the same count and order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameters are 1-based, hence the counter starting at 1.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step executes the DELETE, which returns no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    private class ContentTimestampInsertAdapter : EntityInsertAdapter<ContentTimestampEntity>() {
        protected override fun createQuery(): String = "INSERT INTO `content_timestamp` (`contentId`,`timestamp`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: ContentTimestampEntity) {
            statement.bindText(1, entity.contentId)
            statement.bindLong(2, entity.timestamp)
        }
    }

    private class ContentTimestampUpdateAdapter : EntityDeleteOrUpdateAdapter<ContentTimestampEntity>() {
        /**
         * contentId is bound both as the new value and as the WHERE key, so the update rewrites
         * only the timestamp of the matching row.
         */
        protected override fun createQuery(): String = "UPDATE `content_timestamp` SET `contentId` = ?,`timestamp` = ? WHERE `contentId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: ContentTimestampEntity) {
            statement.bindText(1, entity.contentId)
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.contentId)
        }
    }

    public companion object
}
