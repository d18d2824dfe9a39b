/*
 * Serializable pair of font and text color strings for a digital clock.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DigitalClockParams(val font: String, val textColor: String)
