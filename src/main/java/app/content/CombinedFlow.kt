/*
 * Merges six UpdateState flows into one stream of ContentUpdatingStatus. Once all six sources have
 * emitted, a new status is logged and emitted whenever any source changes.
 */
package app.content

import logging.AppLogger
import content.update.ContentUpdatingStatus
import content.update.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedFlow(
    private val flows: Array<Flow<UpdateState>>,
) : Flow<ContentUpdatingStatus> {

    override suspend fun collect(collector: FlowCollector<ContentUpdatingStatus>) {
        // combine emits nothing until every flow has produced a value. With fewer than six flows,
        // args[5] throws, and any flows past the sixth are ignored.
        combine(*flows) { args: Array<UpdateState> ->
            // Arrays only destructure up to five components, so the sixth needs indexing
            val localizations = args[0]
            val keyboards = args[1]
            val themes = args[2]
            val icons = args[3]
            val fonts = args[4]
            val keyWords = args[5]
            ContentUpdatingStatus(
                localization = localizations,
                keyboards = keyboards,
                themes = themes,
                icons = icons,
                fonts = fonts,
                keyWords = keyWords
            ).also { status ->
                AppLogger.log("[Global Fonts] $status")
            }
        }.collect { contentUpdatingStatus ->
            collector.emit(contentUpdatingStatus)
        }
    }
}
