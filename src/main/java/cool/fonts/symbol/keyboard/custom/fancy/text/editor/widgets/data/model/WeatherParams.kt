/*
 * Carries the font, text color and gravity for weather text as required serializable strings.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherParams(
    val font: String,
    val textColor: String,
    val gravity: String
)
