/*
 * Wraps a TrueFilterFlow as a Flow of String by collecting the source through an
 * IconCoverStringCollector.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.locale.ResourceProvider

class IconCoverStringFlow(
    private val source: TrueFilterFlow,
    private val resourceProvider: ResourceProvider
) : Flow<String> {
    /**
     * Each call starts a fresh collection of the source, and every source value is replaced by the
     * icon-cover message.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(IconCoverStringCollector(collector, resourceProvider))
    }
}
