/*
 * Passes on every upstream UpdateState except Loading, so collectors only see the other states.
 */
package app.content

import content.update.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val upstream: Flow<UpdateState>
) : Flow<UpdateState> {
    override suspend fun collect(collector: FlowCollector<UpdateState>) {
        upstream.collect { state ->
            if (state != UpdateState.Loading) {
                collector.emit(state)
            }
        }
    }

}
