package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout

import app.keyboard.presentation.KeyboardConfig
import kotlinx.serialization.Serializable

/**
 * A key layout file (assets ime/text/<type>/<name>.json): rows of keys. A characters layout may
 * name the modifier layout (its bottom row and the rows around it) it goes with.
 */
@Serializable
data class Layout(
    val type: LayoutType,
    val name: String,
    val label: String = name,
    val authors: List<String> = emptyList(),
    val modifier: String? = null,
    val arrangement: List<List<KeyboardConfig>> = emptyList(),
)
