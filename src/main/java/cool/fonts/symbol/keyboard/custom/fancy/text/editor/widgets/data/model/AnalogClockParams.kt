/*
 * Holds four required string settings for an analog clock, serializable with
 * kotlinx.serialization.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AnalogClockParams(
    val font: String,
    val textColor: String,
    val numbersType: String,
    val handPack: String,
)
