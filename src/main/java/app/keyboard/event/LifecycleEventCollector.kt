package app.keyboard.event

import app.fonts.util.g_2

/**
 * Passes each value to block, which cannot itself suspend.
 */
class LifecycleEventCollector<Event>(private val block: (Event) -> Unit) : g_2<Event> {
    override suspend fun emit(value: Event) {
        block(value)
    }
}
