package app.util2

import app.keyboard.presentation.KeyboardConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData
import kotlinx.serialization.DeserializationStrategy

/**
 * The default deserializer of KeyboardConfig in the layout format (AppModulesFunction(0)): an entry
 * whose "$" names no registered type is read as a plain text key.
 */
class KeyboardConfigDefaultDeserializer(val type: Int) : (String?) -> DeserializationStrategy<KeyboardConfig>? {
    override fun invoke(className: String?): DeserializationStrategy<KeyboardConfig> = BasicTextKeyData.serializer()
}
