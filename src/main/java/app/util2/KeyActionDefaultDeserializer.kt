package app.util2

import app.keyboard.text2.KeyAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData
import kotlinx.serialization.DeserializationStrategy

/**
 * The default deserializer of KeyAction in the layout format (AppModulesFunction(0)): an entry whose
 * "$" names no registered type is read as a plain text key.
 */
class KeyActionDefaultDeserializer : (String?) -> DeserializationStrategy<KeyAction>? {
    override fun invoke(className: String?): DeserializationStrategy<KeyAction> = BasicTextKeyData.serializer()
}
