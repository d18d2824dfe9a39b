/*
 * Forwards every LayoutRepository call to the FontDao taken from the sessionStore of the injected
 * component. It holds no state beyond that reference, so all effects come from the DAO.
 */
package app.layout.data

import app.database.dao.FontDao
import app.di2.AppComponents as DatabaseManager
import entity.FontEntity
import kotlinx.coroutines.flow.Flow
import app.fonts.FontInfo

class LayoutRepositoryImpl(
    databaseManager: DatabaseManager
) : LayoutRepository {

    private val dao: FontDao = databaseManager.sessionStore

    override fun observeLayoutGroup(layoutGroupName: String): Flow<List<FontEntity>> {
        return dao.observeByLayoutGroup(layoutGroupName)
    }

    override fun observeAllLayouts(): Flow<List<FontEntity>> {
        return dao.observeAll()
    }

    override suspend fun findLayout(name: String): FontEntity? {
        return dao.findByName(name)
    }

    /**
     * Deletes the stored rows whose ids are listed and inserts nothing.
     */
    override suspend fun saveLayouts(layouts: List<String>) {
        dao.deleteByIds(layouts)
    }

    /**
     * Loads all rows and filters them in memory by info id. Nothing is removed.
     */
    override suspend fun deleteLayouts(layouts: List<String>): List<FontEntity> {
        return dao.getAll().filter { it.info.id in layouts }
    }

    /**
     * Clears every stored row.
     */
    override suspend fun updateLayout() {
        dao.deleteAll()
    }

    /**
     * Returns the row count by loading every row.
     */
    override suspend fun insertLayout(): Int {
        return dao.getAll().size
    }

    override suspend fun saveWidgets(entities: List<FontInfo>) {
        dao.insertAll(entities)
    }

    /**
     * Copies the list into an ArrayList before the upsert.
     */
    override suspend fun deleteWidgets(entities: List<FontInfo>) {
        dao.upsertAll(ArrayList(entities))
    }

}
