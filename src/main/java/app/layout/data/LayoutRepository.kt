package app.layout.data

import entity.FontEntity
import kotlinx.coroutines.flow.Flow
import widget.XWidgetEntity

/**
 * Layouts are represented as FontEntity; observers receive Flows, while writes are suspend calls.
 */
interface LayoutRepository {
    fun observeLayoutGroup(layoutGroupName: String): Flow<List<FontEntity>>

    fun observeAllLayouts(): Flow<List<FontEntity>>

    suspend fun findLayout(name: String): FontEntity?

    suspend fun saveLayouts(layouts: List<FontEntity>)

    suspend fun deleteLayouts(layouts: List<FontEntity>)

    suspend fun updateLayout()

    suspend fun insertLayout()

    suspend fun saveWidgets(entities: ArrayList<XWidgetEntity>)

    suspend fun deleteWidgets(entities: ArrayList<XWidgetEntity>)
}
