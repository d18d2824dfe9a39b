/*
 * Serializable date model holding a format string and text style, without defaults.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("date")
data class Date(
    val format: String?,
    val textStyle: TextStyle?,
)
