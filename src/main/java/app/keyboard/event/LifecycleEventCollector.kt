/*
 * Adapts a plain callback to FlowCollector, handing each emitted value to it.
 */
package app.keyboard.event

import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventCollector<Event>(private val block: (Event) -> Unit) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        block(value)
    }
}
