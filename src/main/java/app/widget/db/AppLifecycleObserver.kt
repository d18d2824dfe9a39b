package app.widget.db

import app.widget.entity.WidgetEntity

/**
 * The xwidget DAO (the X widgets of the galleries), under the name AppDatabase and AppComponents
 * give it. Implemented by WidgetDao, which names it WidgetStore.
 */
interface AppLifecycleObserver {
    fun clear()

    suspend fun loadAll(): List<WidgetEntity>

    suspend fun findByIdPrefix(idPrefix: String): List<WidgetEntity>

    suspend fun findById(id: String): WidgetEntity?

    suspend fun countWidgets(): Int

    suspend fun countXPanelWidgets(): Int

    suspend fun insertAll(widgets: ArrayList<WidgetEntity>)

    suspend fun getFilterColors(): List<String>

    suspend fun getFilterStyles(): List<String>

    suspend fun countFiltered(types: List<String>, colors: List<String>, styles: List<String>): Int
}
