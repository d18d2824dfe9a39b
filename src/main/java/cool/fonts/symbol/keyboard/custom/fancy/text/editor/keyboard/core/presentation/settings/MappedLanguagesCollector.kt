package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.KeyboardLanguageSetting
import settings.ui.DragDropItemUi

/**
 * Maps each [KeyboardLanguageSetting] to a [DragDropItemUi] and sends the list to the target collector.
 * @param downstream collector that receives the UI items
 * @param model view model that provides the mapper
 */
internal class MappedLanguagesCollector(
    private val downstream: FlowCollector<List<DragDropItemUi>>,
    private val model: SettingsViewModel,
) : FlowCollector<List<KeyboardLanguageSetting>> {
    override suspend fun emit(value: List<KeyboardLanguageSetting>) {
        downstream.emit(
            value.map {
                // The mapper is read from the model for each element. The output keeps the input's
                // order and size.
                model.languagesUiDataMapper.toLanguageSection(it)
            },
        )
    }
}
