package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout
import settings.ui.LatinLayoutItemUi

/**
 * Flow of [LatinLayoutItemUi] lists built from the layouts emitted by [source].
 * @param source flow of [KeyboardLatinLayout] lists that are mapped to UI items
 */
internal class LoadSettingsStateTask(
    private val source: Flow<List<KeyboardLatinLayout>>,
) : Flow<List<LatinLayoutItemUi>> {
    /**
     * This flow is cold. Every collect subscribes to source again and maps each list in the
     * collector's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<LatinLayoutItemUi>>) {
        source.collect(MappedLanguagesFlow(collector))
    }
}
