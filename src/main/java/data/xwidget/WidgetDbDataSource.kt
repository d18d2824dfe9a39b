/*
 * Implements WidgetFilterStore over a DAO taken from the component container, turning stored
 * widget entities into models either through the injected mapper or by direct construction.
 * Lookups by name and by key run the same findById query but return different result types.
 * Several methods answer by counting rows. updateFilterState converts incoming DTOs into entities
 * and writes them in one batch, and clear empties the DAO.
 */
package data.xwidget

import app.di2.AppComponents
import app.serializers.WidgetModel
import app.widget.data.WidgetFilterStore
import app.widget.db.AppLifecycleObserver
import app.widget.entity.WidgetEntity
import app.widget.mapper.WidgetEntityMapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO

class WidgetDbDataSource(
    databaseManager: AppComponents,
    private val mapper: WidgetEntityMapper
) : WidgetFilterStore {

    private val dao: AppLifecycleObserver = databaseManager.appLifecycleObserver

    override suspend fun findFilterByName(name: String): WidgetModel? =
        dao.findById(name)?.let { entity ->
            WidgetModel(entity.type, entity.filterColor, entity.filterStyle, name)
        }

    /**
     * Unlike findFilterByName, this lookup converts the entity through the mapper and returns it
     * typed as Any?.
     */
    override suspend fun findFilterByKey(key: String): Any? = dao.findById(key)?.let {
        mapper.toWidget(it)
    }

    override suspend fun findFilterById() = dao.loadAll()

    // How many stored widgets match the type, colour and style filters.
    override suspend fun saveFilters(
        types: List<String>,
        items: List<String>,
        state: List<String>
    ) = dao.countFiltered(types, items, state)

    override suspend fun deleteFilter() = dao.countWidgets()

    override suspend fun loadFilterState() = dao.countXPanelWidgets()

    override suspend fun fetchFilterPreview(query: String) =
        dao.findByIdPrefix(query).map { entity -> mapper.toWidget(entity) }

    override suspend fun applyFilterState() = dao.countXPanelWidgets()

    // Rows stored before the filter columns were filled (filter_color '') call for a reset.
    override suspend fun resetFilterState() = dao.getFilterColors().any { it.isEmpty() }

    override suspend fun updateFilterState(list: List<XWidgetDataDTO>) =
        dao.insertAll(ArrayList(list.map { dto ->
            // The entity takes the pack version before the params
            WidgetEntity(
                dto.id,
                dto.name,
                dto.typeName,
                dto.order,
                dto.widgetFolder,
                dto.packVersion,
                dto.params,
                dto.filterColor,
                dto.filterStyle
            )
        }))

    override fun clear() {
        dao.clear()
    }
}
