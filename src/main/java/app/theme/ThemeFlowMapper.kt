/*
 * Turns each (ThemeId, ref) pair from the source into a Theme through ThemeManager.getTheme and
 * emits it downstream. Nothing runs until collect is called, and each pair yields exactly one
 * Theme, in source order.
 */
package app.theme

import app.theme.group.ThemeId
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper from a flow of (ThemeId, String ref) to a flow of Theme objects.
 */
internal class ThemeFlowMapper(
    private val source: Flow<Pair<ThemeId, String>>,
    private val manager: ThemeManager
) : Flow<Theme> {
    override suspend fun collect(collector: FlowCollector<Theme>) {
        source.collect(ThemeFlowCollector(collector, manager))
    }

    internal class ThemeFlowCollector(
        private val collector: FlowCollector<Theme>,
        private val manager: ThemeManager
    ) : FlowCollector<Pair<ThemeId, String>> {
        override suspend fun emit(value: Pair<ThemeId, String>) {
            val themeId = value.first
            val ref = value.second
            // The downstream emit finishes before this collector accepts the next pair, so Themes
            // reach the collector one at a time.
            val theme = manager.getTheme(themeId, ref)
            collector.emit(theme)
        }
    }
}
