/*
 * Contract for saving, listing, finding and deleting MelvoVik widgets keyed by app widget id.
 */
package app.widget.data2

import app.theme.widget.MelvoVik

interface MelvoVikDataSource {
    suspend fun insert(widget: MelvoVik)
    suspend fun getAll(): List<MelvoVik>
    suspend fun getByAppWidgetId(appWidgetId: Int): MelvoVik?
    suspend fun deleteByAppWidgetId(appWidgetId: Int)
}
