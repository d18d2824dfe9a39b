/*
 * Adapts a flow of stored layout entity lists into a flow of KeyboardLatinLayout lists. Each
 * collect call starts its own collection of the source through a wrapping collector, so separate
 * collectors share no state.
 */
package keyboard.layout.repository

import app.keyboard.data.LatinLayoutEntity
import app.keyboard.layout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllLayoutsFlow(
    private val source: Flow<List<LatinLayoutEntity>>
) : Flow<List<KeyboardLatinLayout>> {

    override suspend fun collect(collector: FlowCollector<List<KeyboardLatinLayout>>) {
        source.collect(AllLayoutsCollector(collector))
    }

    private class AllLayoutsCollector(
        private val downstream: FlowCollector<List<KeyboardLatinLayout>>
    ) : FlowCollector<List<LatinLayoutEntity>> {

        override suspend fun emit(value: List<LatinLayoutEntity>) {
            // Maps in source order, renaming layoutId to id and enabled to isEnabled; an empty
            // list passes on as an empty list.
            val layouts = value.map { layoutEntity ->
                KeyboardLatinLayout(
                    id = layoutEntity.layoutId,
                    latinLayoutName = layoutEntity.latinLayoutName,
                    isEnabled = layoutEntity.enabled
                )
            }
            downstream.emit(layouts)
        }
    }
}
