/*
 * Keeps the user's widget filter selections in the Context DataStore of TypeList, one TypeItem per
 * WidgetFilter entry. prepare must run first to seed those entries on an empty store. clear and
 * updateType then rewrite the stored list through updateData, and get wraps the live data flow for
 * readers. Every call fetches the DataStore again from the application context instead of holding
 * it.
 */
package app.widget.data

import app.init.TypeItem
import app.locale.ResourceProvider
import app.serializers.FilterValues
import kotlinx.coroutines.flow.first
import logging.AppLogger
import widget.WidgetFilter
import widget.WidgetType

internal class WidgetFilterRepositoryImpl(
    private val resourceProvider: ResourceProvider,
) : XWidgetFilterDataSource {

    override suspend fun prepare() {
        val dataStore = resourceProvider.getApplicationContext().widgetFilterListDataStore
        val typeList = dataStore.data.first()
        // Seeding happens only while the list is empty, so later calls add nothing. With N
        // filters, the first call stores N items, each named after its filter and holding no
        // selected values.
        if (typeList.typeCount == 0) {
            val types = WidgetFilter.entries.map {
                TypeItem.newBuilder()
                    .setName(it.name)
                    .clearItem()
                    .build()
            }
            dataStore.updateData { it.toBuilder().addAllType(types).build() }
        }
    }

    override suspend fun clear() {
        // Empties every filter's selection but keeps the filters, so updateType still finds its entry.
        AppLogger.log("[Global Fonts][Widgets] clear filters")
        resourceProvider.getApplicationContext().widgetFilterListDataStore
            .updateData(ClearSuspendLambda)
    }

    override suspend fun updateType(values: FilterValues) {
        // Unknown filter names are ignored. The stored entry of the same filter is replaced with
        // the given values.
        val filter = WidgetFilter.fromName(values.name) ?: return
        resourceProvider.getApplicationContext().widgetFilterListDataStore
            .updateData(UpdateTypeSuspendLambda(values, filter))
    }

    override fun get(): WidgetFilterFlow {
        val data = resourceProvider.getApplicationContext().widgetFilterListDataStore.data
        return WidgetFilterFlow(data)
    }
}
