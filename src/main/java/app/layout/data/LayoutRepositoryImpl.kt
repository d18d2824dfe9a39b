package app.layout.data

import app.database.dao.FontDao
import database.DatabaseManager
import entity.FontEntity
import kotlinx.coroutines.flow.Flow
import widget.XWidgetEntity

class LayoutRepositoryImpl(
    databaseManager: DatabaseManager
) : LayoutRepository {

    /**
     * Resolved once at construction; every method below shares this single DAO reference.
     */
    private val dao: FontDao = databaseManager.getSessionStore()

    /**
     * Returns the DAO's Flow as is, with no mapping, filtering or dispatcher switch.
     */
    override fun observeLayoutGroup(layoutGroupName: String): Flow<List<FontEntity>> {
        return dao.observeByLayoutGroup(layoutGroupName)
    }

    override fun observeAllLayouts(): Flow<List<FontEntity>> {
        return dao.observeAll()
    }

    /**
     * No caching here; each lookup queries the DAO.
     */
    override suspend fun findLayout(name: String): FontEntity? {
        return dao.findByName(name)
    }

    override suspend fun saveLayouts(layouts: List<FontEntity>) {
        dao.insertAll(layouts)
    }

    override suspend fun deleteLayouts(layouts: List<FontEntity>) {
        dao.upsertAll(layouts)
    }

    override suspend fun updateLayout() {
        dao.deleteAll()
    }

    override suspend fun insertLayout() {
        dao.save()
    }

    override suspend fun saveWidgets(entities: ArrayList<XWidgetEntity>) {
        dao.deleteByIds(entities)
    }

    override suspend fun deleteWidgets(entities: ArrayList<XWidgetEntity>) {
        dao.deleteByIds(entities)
    }

}
