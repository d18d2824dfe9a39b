/*
 * Serializable model named "batteryLevel" whose optional line, text and ring item lists default to
 * null when absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("batteryLevel")
data class BatteryLevel(
    val line: List<LineItem>? = null,
    val text: List<TextItem>? = null,
    val ring: List<RingItem>? = null
)
