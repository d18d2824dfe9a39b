package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout

/**
 * Flow of the layout name of each [KeyboardLatinLayout] emitted by [source], or null when there is none.
 * @param source flow of the enabled layout
 */
internal class SettingsNameFlow(
    private val source: Flow<KeyboardLatinLayout?>,
) : Flow<String?> {

    /**
     * This flow is cold. Each collect subscribes to source again and emits one name per layout.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(SettingsNameMapper(collector))
    }
}
