/*
 * Implements ExportRepository as a thin wrapper over MelvoVikDataSource, with one data-source call
 * per method. Nothing is cached, so every call reaches that source.
 */
package app.themewidgetrepository

import app.loader.ExportRepository
import app.theme.widget.MelvoVik
import app.widget.data2.MelvoVikDataSource

internal class MelvoVikRepositoryImpl(
    private val melvoVikDbDataSource: MelvoVikDataSource
): ExportRepository {
    override suspend fun updateEntry(
        appWidgetId: Int
    ) {
        melvoVikDbDataSource.deleteByAppWidgetId(appWidgetId = appWidgetId)
    }

    override suspend fun loadPage(): List<MelvoVik> {
        return melvoVikDbDataSource.getAll()
    }

    /**
     * Returns whatever insert returns, because the return type is inferred from the expression
     * body.
     */
    override suspend fun createEntry(widgetData: MelvoVik) = melvoVikDbDataSource.insert(widgetData)

    override suspend fun deleteEntry(appWidgetId: Int): MelvoVik? {
        return melvoVikDbDataSource.getByAppWidgetId(appWidgetId = appWidgetId)
    }
}
