/*
 * Implements WidgetRepository by delegating every call to the subscriptionGate object from
 * AppComponents; findWidget returns the result of countLayouts and saveOrder inserts the given
 * layouts.
 */
package app.filter

import app.di2.AppComponents
import app.keyboard.data.LatinLayoutEntity
import app.widget.repository.WidgetRepository
import kotlinx.coroutines.flow.Flow

class AppFilterRepository(databaseManager: AppComponents) : WidgetRepository {

    private val dao = databaseManager.subscriptionGate

    override fun getAll(): Flow<List<LatinLayoutEntity>> = dao.getAll()

    override fun getEnabled(): Flow<LatinLayoutEntity?> = dao.getEnabled()

    override suspend fun findWidget() = dao.countLayouts()

    override suspend fun saveOrder(layouts: ArrayList<LatinLayoutEntity>) = dao.insertLayouts(layouts)
}
