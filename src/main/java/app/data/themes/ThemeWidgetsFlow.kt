package app.data.themes

import app.mapping2.toThemeTag
import entity.ThemeTagEntity
import app.widget2.MelvoVikInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a stream of widget entries into a stream of the widgets
 * belonging to a specific theme, using [groupByTheme].
 */
class ThemeWidgetsFlow(
    private val upstream: Flow<List<ThemeTagEntity>>,
    private val themeId: String,
) : Flow<List<MelvoVikInfo>> {

    override suspend fun collect(collector: FlowCollector<List<MelvoVikInfo>>) {
        // groupByTheme runs on every upstream list, and its result is emitted each time, even when
        // identical to the previous one.
        upstream.collect { widgets ->
            collector.emit(widgets.toThemeTag(themeId))
        }
    }
}
