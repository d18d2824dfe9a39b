/*
 * A cold Flow that collects its upstream each time it is collected. Through FontNameCollector, it
 * forwards every font list as a list of editor rows.
 */
package keyboard.theme.preview

import app.keyboard.model.KeyboardLayout
import app.keyboard.model.UnicodeFont
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FontNameMapper(val upstream: Flow<List<UnicodeFont>>) : Flow<List<EditorFontItem>> {

    override suspend fun collect(collector: FlowCollector<List<EditorFontItem>>) {
        upstream.collect(FontNameCollector(collector))
    }

    class FontNameCollector(
        val collector: FlowCollector<List<EditorFontItem>>
    ) : FlowCollector<List<UnicodeFont>> {

        // Keeps the first ten letter fonts; the first one is marked as selected
        override suspend fun emit(value: List<UnicodeFont>) {
            // For example, 15 fonts of which 12 are letter fonts yield 10 rows. An empty list, or
            // one with no letter fonts, still emits an empty list.
            val fonts = value.asSequence()
                .filter { it.type == KeyboardLayout.LETTERS }
                .take(10)
                .mapIndexed { index, unicodeFont -> EditorFontItem(unicodeFont.nameUi, index == 0) }
                .toList()

            collector.emit(fonts)
        }
    }
}
