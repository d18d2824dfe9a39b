/*
 * Exposes an icon-widget data source as a ContentSource and runs every call inside withContext on
 * the context from dispatcherProvider.getThemeRepository(). The calls read all widgets, read
 * widgets by app widget ids, insert one widget, or delete one widget.
 */
package app.data.widget

import app.loader.ContentSource
import app.locale.ModuleProvider
import app.widget.data2.IconWidgetDataSource
import app.widget.model.IconWidget
import kotlinx.coroutines.withContext

class IconWidgetsRepositoryImpl(
    private val dispatcherProvider: ModuleProvider,
    private val dbDataSource: IconWidgetDataSource,
) : ContentSource {
    override suspend fun fetchPage() =
        withContext(dispatcherProvider.getThemeRepository()) {
            dbDataSource.getAll()
        }

    /**
     * Despite its name, this only reads: it returns the stored widgets whose app widget ids are in
     * list.
     */
    override suspend fun saveItems(list: List<Int>) =
        withContext(dispatcherProvider.getThemeRepository()) {
            dbDataSource.getByAppWidgetIds(list)
        }

    override suspend fun syncEntry(widget: IconWidget) {
        withContext(dispatcherProvider.getThemeRepository()) {
            dbDataSource.insert(widget)
        }
    }

    /**
     * Deletes the stored widget with this appWidgetId and returns nothing.
     */
    override suspend fun loadRecord(appWidgetId: Int) {
        withContext(dispatcherProvider.getThemeRepository()) {
            dbDataSource.deleteByAppWidgetId(appWidgetId)
        }
    }
}
