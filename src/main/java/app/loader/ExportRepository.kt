package app.loader

import app.theme.widget.MelvoVik

/**
 * The theme widgets placed on the home screen, by app widget id.
 */
interface ExportRepository {

    suspend fun updateEntry(appWidgetId: Int)

    suspend fun loadPage(): List<MelvoVik>

    suspend fun createEntry(widgetData: MelvoVik)

    suspend fun deleteEntry(appWidgetId: Int): MelvoVik?
}
