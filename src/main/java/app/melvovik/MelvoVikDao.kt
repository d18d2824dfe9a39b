/*
 * Suspending contract for listing, fetching, deleting and updating theme widget entities by app
 * widget id.
 */
package app.melvovik

import app.widget4.MelvoVikEntity

interface MelvoVikDao {
    suspend fun getThemeWidgets(): List<MelvoVikEntity>

    suspend fun getByAppWidgetId(appWidgetId: Int) : MelvoVikEntity?

    suspend fun deleteByAppWidgetId(appWidgetId: Int)

    suspend fun updateTheme(theme: MelvoVikEntity)
}
