/*
 * Adapts a flow of layout lists into a flow of single layouts by collecting the source through a
 * KeyboardLayoutCollector, which picks one layout per list.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout

class KeyboardLayoutFlow(
    private val source: Flow<List<KeyboardLatinLayout>>
) : Flow<KeyboardLatinLayout> {
    override suspend fun collect(collector: FlowCollector<KeyboardLatinLayout>) {
        source.collect(KeyboardLayoutCollector(collector))
    }
}
