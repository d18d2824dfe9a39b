/*
 * Holds optional text settings, including on/off strings and number and text styles, for
 * kotlinx.serialization.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so partial input decodes; NumberStyle and TextStyle must also be
 * serializable for this class to serialize.
 */
@Serializable
data class TextItem(
    val on: String? = null,
    val off: String? = null,
    val fromValue: Float? = null,
    val numberStyle: NumberStyle? = null,
    val textStyle: TextStyle? = null,
    val maximumFractionDigits: Int? = null
)
