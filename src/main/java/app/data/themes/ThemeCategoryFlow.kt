/*
 * Maps a flow of one stored category, which may be null, into the domain category on each
 * emission.
 */
package app.data.themes

import entity.ThemeCategoryWithPreviews
import app.mapping2.toDomainTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import themes.ThemeCategory

class ThemeCategoryFlow(private val upstream: Flow<ThemeCategoryWithPreviews?>) :
    Flow<ThemeCategory?> {

    override suspend fun collect(collector: FlowCollector<ThemeCategory?>) {
        // A null entity is passed on as null and does not end the flow.
        upstream.collect { entity ->
            collector.emit(entity?.toDomainTheme())
        }
    }
}
