/*
 * Adapts a flow of nullable stored layout entities into a flow of nullable KeyboardLatinLayout
 * values. Each collect call starts its own collection of the source through a wrapping collector.
 */
package keyboard.layout.repository

import app.keyboard.data.LatinLayoutEntity
import app.keyboard.layout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledLayoutFlow(
    private val source: Flow<LatinLayoutEntity?>
) : Flow<KeyboardLatinLayout?> {

    override suspend fun collect(collector: FlowCollector<KeyboardLatinLayout?>) {
        source.collect(EnabledLayoutCollector(collector))
    }

    private class EnabledLayoutCollector(
        private val downstream: FlowCollector<KeyboardLatinLayout?>
    ) : FlowCollector<LatinLayoutEntity?> {

        override suspend fun emit(value: LatinLayoutEntity?) {
            // A null entity is forwarded as null rather than skipped, so downstream still receives
            // an emission for it.
            val layout = value?.let {
                KeyboardLatinLayout(
                    id = it.layoutId,
                    latinLayoutName = it.latinLayoutName,
                    isEnabled = it.enabled
                )
            }
            downstream.emit(layout)
        }
    }
}
