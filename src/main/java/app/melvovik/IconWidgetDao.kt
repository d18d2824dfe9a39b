/*
 * Suspending contract for reading, storing and removing icon widget entities, keyed by the host's
 * app widget id.
 */
package app.melvovik

import app.widget4.IconWidgetEntity

interface IconWidgetDao {
    suspend fun getAll(): List<IconWidgetEntity>

    suspend fun getByIds(appWidgetIds: List<Int>): List<IconWidgetEntity>

    suspend fun insert(iconWidgetEntity: IconWidgetEntity)

    suspend fun deleteByAppWidgetId(appWidgetId: Int)
}
