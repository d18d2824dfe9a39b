/*
 * Keeps per-content timestamps through the app components' themeProvider DAO. It reads by content
 * id, writes a new entity for each insert, and removes the rows of the ids it is given.
 */
package app.timestamp

import app.database.entity.ContentTimestampEntity
import app.di2.AppComponents

/** TimestampDataSource over the content_timestamp DAO (StyleDao). */
class DbTimestampDataSource(databaseManager: AppComponents) : TimestampDataSource {

    private val dao = databaseManager.themeProvider

    /**
     * The safe call turns a missing row into null.
     */
    override suspend fun getTimestamp(contentId: String): Long? = dao.findByName(contentId)?.timestamp

    override suspend fun insertTimestamp(contentId: String, timestamp: Long) {
        dao.save(ContentTimestampEntity(contentId, timestamp))
    }

    /**
     * The given ids' rows are deleted, not written.
     */
    override suspend fun saveTimestamps(contentIds: List<String>) {
        dao.deleteAll(contentIds)
    }
}
