/*
 * Turns a flow of stored symbol entities into a flow of symbol categories. Collecting it collects
 * the upstream through a wrapper collector, which maps each emitted list and forwards the result
 * downstream.
 */
package symbols.repository

import app.keyboard.data.SymbolsEntity
import app.symbols.model.SymbolsCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SymbolsFlowMapper(
    private val upstream: Flow<List<SymbolsEntity>>
) : Flow<List<SymbolsCategory>> {
    override suspend fun collect(collector: FlowCollector<List<SymbolsCategory>>) {
        upstream.collect(SymbolsCollector(collector))
    }


    private class SymbolsCollector(
        private val downstream: FlowCollector<List<SymbolsCategory>>
    ) :
        FlowCollector<List<SymbolsEntity>> {
        override suspend fun emit(value: List<SymbolsEntity>) {
            downstream.emit(
                value.map {
                    // Items come from splitting value on commas with no trimming, so "a,b" yields
                    // [a, b] and "a, b" yields "a" and " b".
                    SymbolsCategory(
                        uuid = it.id.toString(),
                        name = it.categoryName,
                        items = ArrayList(it.value.split(","))
                    )
                }
            )
        }
    }
}
