/*
 * Declares saving, lookup by name, and bulk deletion of ContentTimestampEntity records.
 */
package app.database.dao

import app.database.entity.ContentTimestampEntity

interface StyleDao {
    suspend fun save(entity: ContentTimestampEntity)

    suspend fun findByName(name: String): ContentTimestampEntity?

    suspend fun deleteAll(ids: List<String>)
}
