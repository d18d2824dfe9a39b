/*
 * Declares font reads, returning FontEntity lists either as Flows or through suspend calls, and
 * bulk writes that take FontInfo lists.
 */
package app.database.dao

import app.fonts.FontEntity
import app.fonts.FontInfo
import kotlinx.coroutines.flow.Flow

interface FontDao {
    fun observeAll(): Flow<List<FontEntity>>

    fun observeByLayoutGroup(layoutGroup: String): Flow<List<FontEntity>>

    suspend fun findByName(name: String): FontEntity?

    suspend fun insertAll(fonts: List<FontInfo>)

    suspend fun upsertAll(fonts: ArrayList<FontInfo>)

    suspend fun deleteByIds(ids: List<String>)

    suspend fun deleteAll()

    suspend fun getAll(): List<FontEntity>
}
