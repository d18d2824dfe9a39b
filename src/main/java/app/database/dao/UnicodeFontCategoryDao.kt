/*
 * Declares the font metadata DAO. Flow methods observe rows over time, and suspend methods write
 * the given entity lists or return the row count.
 */
package app.database.dao

import entity.FontMetadataEntity
import kotlinx.coroutines.flow.Flow

interface UnicodeFontCategoryDao {

    fun observeAll(): Flow<List<FontMetadataEntity>>

    suspend fun insertAll(items: List<FontMetadataEntity>)

    suspend fun upsertAll(items: ArrayList<FontMetadataEntity>)

    suspend fun deleteAll(items: ArrayList<FontMetadataEntity>)

    fun observeById(id: Int): Flow<FontMetadataEntity?>

    fun observeByGroup(layoutName: String): Flow<List<FontMetadataEntity>>

    suspend fun count(): Int
}
