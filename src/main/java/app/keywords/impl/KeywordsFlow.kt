/*
 * Wraps a flow of stored keyword entity lists and re-emits each one as a list of domain Keyword
 * objects.
 */
package app.keywords.impl

import app.mapper.toDomainModel
import keyword.Keyword
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promo.keyword.KeywordEntity

class KeywordsFlow(private val upstream: Flow<List<KeywordEntity>>) : Flow<List<Keyword>> {

    override suspend fun collect(collector: FlowCollector<List<Keyword>>) {
        // Each upstream list gives one emitted list of the same size and order, and an empty list
        // is emitted as empty.
        upstream.collect {
            val list = it.map { item ->
                item.toDomainModel()
            }
            collector.emit(list)
        }
    }
}
