package app.widget.db

import widget.XAppWidgetEntity

/**
 * The x_appwidget DAO: which X widget each placed home-screen widget (by appWidgetId) shows.
 * Implemented by widget.AppWidgetDaoImpl.
 */
interface AppWidgetDao {
    /** The number of placed widgets. */
    suspend fun loadConfig(): Int

    /** The placed widgets whose X widget id starts with the given prefix (its type). */
    suspend fun getWidgetsByQuery(query: String): List<XAppWidgetEntity>

    /** Stores the widget, replacing the row of the same appWidgetId. */
    suspend fun getWidgetData(entity: XAppWidgetEntity)

    suspend fun getWidgetsByIds(ids: List<Int>): List<XAppWidgetEntity>

    /** Removes the placed widget of this appWidgetId. */
    suspend fun applyPendingPin(id: Int)
}
