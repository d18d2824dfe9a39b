/*
 * Maps each String key from the source to a ThemeId through ThemeId.fromValue and emits it once
 * collect is called, giving one ThemeId per key in source order.
 */
package app.theme

import app.theme.group.ThemeId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper from a String flow (key) to a ThemeId flow.
 */
internal class ThemeKeyFlowMapper(private val source: Flow<String>) : Flow<ThemeId> {
    override suspend fun collect(collector: FlowCollector<ThemeId>) {
        source.collect(ThemeKeyFlowCollector(collector))
    }

    internal class ThemeKeyFlowCollector(
        private val collector: FlowCollector<ThemeId>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val themeId = ThemeId.fromValue(value)
            collector.emit(themeId)
        }
    }
}
