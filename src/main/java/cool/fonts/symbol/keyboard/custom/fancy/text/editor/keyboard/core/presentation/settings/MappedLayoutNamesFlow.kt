package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.KeyboardLanguageSetting

/**
 * Flow of language tag lists built from the language settings emitted by [source].
 * @param source flow of [KeyboardLanguageSetting] lists
 */
internal class MappedLayoutNamesFlow(
    private val source: Flow<List<KeyboardLanguageSetting>>,
) : Flow<List<String>> {

    /**
     * This flow is cold. Every collect subscribes to source again and emits one tag list per input
     * list.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(MappedLayoutNamesCollector(collector))
    }
}
