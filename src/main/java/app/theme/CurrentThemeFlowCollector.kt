package app.theme

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an initial [Unit] so the current theme is resolved once when collection starts.
 */
internal class CurrentThemeFlowCollector(
    private val collector: FlowCollector<Unit>
) {
    /**
     * Suspended implementation of the collection callback.
     */
    suspend fun invokeSuspend() {
        // Emitting once lets downstream stages resolve the theme before any later signal arrives.
        collector.emit(Unit)
    }
}
