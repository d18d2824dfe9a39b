/*
 * Wraps a flow of stored category lists and maps each emitted list into domain theme categories.
 */
package app.data.themes

import entity.ThemeCategoryWithPreviews
import app.mapping2.toDomainTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import themes.ThemeCategory

class ThemeCategoriesFlow(
    private val upstream: Flow<List<ThemeCategoryWithPreviews>>,
) : Flow<List<ThemeCategory>> {

    override suspend fun collect(collector: FlowCollector<List<ThemeCategory>>) {
        // Mapping runs on every emission and separately for each collector, since nothing is
        // shared or cached.
        upstream.collect { list ->
            collector.emit(list.map { it.toDomainTheme() })
        }
    }
}
