package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup

import app.keyboard.text2.KeyAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import kotlinx.serialization.Serializable

/**
 * Name comes before label so the label default can read it; swapping them breaks that default.
 */
@Serializable
/**
 * Custom popup mappings, grouped by key variation.
 * The label falls back to the name when it is not given.
 */
class PopupExtension(
    val name: String,
    val label: String = name,
    val mapping: Map<KeyVariation, Map<String, PopupSet<KeyAction>>>,
)
