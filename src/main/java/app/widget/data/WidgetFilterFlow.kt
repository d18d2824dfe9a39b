/*
 * Wraps a TypeList flow and maps each emission to a list of FilterValues, one per type, pairing
 * the type's name with the names of its items. Nothing runs until collection, and each collect
 * call collects the upstream again.
 */
package app.widget.data

import app.init.TypeList
import app.serializers.FilterValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetFilterFlow(
    private val upstream: Flow<TypeList>,
) : Flow<List<FilterValues>> {

    override suspend fun collect(collector: FlowCollector<List<FilterValues>>) {
        upstream.collect { typeList ->
            collector.emit(
                typeList.typeList.map { type ->
                    FilterValues(
                        type.name,
                        type.itemList.map { it.name },
                    )
                },
            )
        }
    }
}
