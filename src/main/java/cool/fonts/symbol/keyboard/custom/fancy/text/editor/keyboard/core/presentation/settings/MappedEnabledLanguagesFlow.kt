package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.KeyboardLanguageSetting
import settings.ui.DragDropItemUi

/**
 * Flow of [DragDropItemUi] lists built from the language settings emitted by [source].
 * @param source flow of [KeyboardLanguageSetting] lists that are mapped to UI items
 * @param model view model that provides the mapper
 */
internal class MappedEnabledLanguagesFlow(
    private val source: Flow<List<KeyboardLanguageSetting>>,
    private val model: SettingsViewModel,
) : Flow<List<DragDropItemUi>> {
    /**
     * This flow is cold. Each collect starts a new subscription to source, and the mapper is read
     * from model while mapping.
     */
    override suspend fun collect(collector: FlowCollector<List<DragDropItemUi>>) {
        source.collect(MappedLanguagesCollector(collector, model))
    }
}
