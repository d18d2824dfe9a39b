package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout

/**
 * Maps [KeyboardLatinLayout] to [String] name and sends them to the target collector.
 * @param downstream collector that receives the name
 */
class SettingsNameMapper(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<KeyboardLatinLayout?> {
    override suspend fun emit(value: KeyboardLatinLayout?) {
        // A null layout passes through as null, which SettingsViewModel turns into "".
        downstream.emit(value?.latinLayoutName)
    }
}
