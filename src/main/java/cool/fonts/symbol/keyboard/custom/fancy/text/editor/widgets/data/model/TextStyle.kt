/*
 * Describes how a piece of text is styled, with every setting optional and null by default.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(
    val fontName: String? = null,
    val fontSize: Int? = null,
    val color: String? = null,
    val horizontalAlignment: String? = null,
    val verticalAlignment: String? = null,
    val template: String? = null,
    val lettercase: String? = null,
)
