/*
 * Answers WidgetRemoteSource calls from a local DAO taken from the component container, passing
 * each call straight through. The two list lookups turn every stored row into an AppWidget
 * carrying its id, xwidget id and size.
 */
package data.xwidget

import app.di2.AppComponents
import app.serializers.AppWidget
import app.widget.data.WidgetRemoteSource
import app.widget.db.AppWidgetDao
import widget.XAppWidgetEntity

class AppWidgetDbDataSource(
    databaseManager: AppComponents
) : WidgetRemoteSource {

    /**
     * The DAO is read from the container's imageLoader property, which is typed here as an
     * AppWidgetDao.
     */
    private val dao: AppWidgetDao = databaseManager.imageLoader

    override suspend fun loadConfig() = dao.loadConfig()

    override suspend fun fetchWidgetPreview(query: String) =
        dao.getWidgetsByQuery(query).map {
            AppWidget(it.id, it.xwidgetId, it.size)
        }

    override suspend fun fetchWidgetData(id: Int, xwidgetId: String, size: String) =
        dao.getWidgetData(XAppWidgetEntity(id, xwidgetId, size))

    override suspend fun fetchWidgetList(list: List<Int>) =
        dao.getWidgetsByIds(list).map {
            AppWidget(it.id, it.xwidgetId, it.size)
        }

    override suspend fun applyPendingPin(id: Int) = dao.applyPendingPin(id)

}
