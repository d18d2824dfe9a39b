/*
 * Serializable model of one fill value with colour and corner-radius settings; every property
 * defaults to null, so any may be missing from decoded input.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LineItem(
    val fromValue: Float? = null,
    val fillCornerRadius: Int? = null,
    val fillColor: String? = null,
    val backgroundColor: String? = null,
    val fillBorderColor: String? = null
)
