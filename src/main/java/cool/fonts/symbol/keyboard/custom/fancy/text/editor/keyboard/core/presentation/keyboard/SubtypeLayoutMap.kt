package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard

import kotlinx.serialization.Serializable

/** A characters layout (e.g. "qwerty") a subtype can be typed with. */
@Serializable
data class SubtypeLayoutMap(val name: String)
