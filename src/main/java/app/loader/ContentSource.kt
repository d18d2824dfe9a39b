package app.loader

import app.widget.model.IconWidget

/**
 * The icon widgets placed on the home screen, by app widget id.
 */
interface ContentSource {

    suspend fun fetchPage(): List<IconWidget>

    suspend fun saveItems(list: List<Int>): List<IconWidget>

    suspend fun syncEntry(widget: IconWidget)

    suspend fun loadRecord(appWidgetId: Int)
}
