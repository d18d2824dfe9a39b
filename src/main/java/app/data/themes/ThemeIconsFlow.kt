/*
 * Converts each emitted list of icon cover entities into a list of IconCover objects, in the same
 * order, copying five fields per element.
 */
package app.data.themes

import app.oblenex.IconCoverEntity
import app.iconmodel.IconCover
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream [IconCoverEntity] flow and maps each collected emission
 * to a [List<IconCover>].
 */
class ThemeIconsFlow(
    private val upstream: Flow<List<IconCoverEntity>>,
) : Flow<List<IconCover>> {

    /**
     * Each call starts its own collection of upstream and returns only when upstream completes.
     */
    override suspend fun collect(collector: FlowCollector<List<IconCover>>) {
        // An empty entity list is emitted as an empty list.
        upstream.collect { entities ->
            collector.emit(entities.map { entity ->
                IconCover(
                    entity.id,
                    entity.analyticsName,
                    entity.iconUrl,
                    entity.styleId,
                    entity.associatedPackages
                )
            })
        }
    }
}
