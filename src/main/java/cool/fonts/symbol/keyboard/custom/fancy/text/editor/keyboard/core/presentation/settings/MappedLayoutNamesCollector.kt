package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.KeyboardLanguageSetting

/**
 * Maps [KeyboardLanguageSetting] to [String] tags and sends them to the target collector.
 * @param downstream collector that receives the tags
 */
class MappedLayoutNamesCollector(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<List<KeyboardLanguageSetting>> {
    override suspend fun emit(value: List<KeyboardLanguageSetting>) {
        // Tags keep the input order. An empty input gives an empty list, which SettingsViewModel
        // reports as English.
        downstream.emit(value.map { it.languageTag })
    }
}
