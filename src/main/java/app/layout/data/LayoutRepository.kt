/*
 * Declares storage operations over FontEntity and FontInfo records. Flows give live lists, and
 * suspend calls do one-shot reads and writes. LayoutRepositoryImpl passes each call to FontDao.
 */
package app.layout.data

import entity.FontEntity
import kotlinx.coroutines.flow.Flow
import app.fonts.FontInfo

interface LayoutRepository {
    fun observeLayoutGroup(layoutGroupName: String): Flow<List<FontEntity>>

    fun observeAllLayouts(): Flow<List<FontEntity>>

    suspend fun findLayout(name: String): FontEntity?

    suspend fun saveLayouts(layouts: List<String>)

    suspend fun deleteLayouts(layouts: List<String>): List<FontEntity>

    suspend fun updateLayout()

    suspend fun insertLayout(): Int

    suspend fun saveWidgets(entities: List<FontInfo>)

    suspend fun deleteWidgets(entities: List<FontInfo>)
}
