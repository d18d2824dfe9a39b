/*
 * Contract for storing, reading and deleting icon widgets, looked up by app widget id.
 */
package app.widget.data2

import app.widget.model.IconWidget

interface IconWidgetDataSource {
    suspend fun getAll(): List<IconWidget>
    suspend fun getByAppWidgetIds(appWidgetIds: List<Int>): List<IconWidget>
    suspend fun insert(widget: IconWidget)
    suspend fun deleteByAppWidgetId(appWidgetId: Int)
}
