/*
 * Serializable deviceModel model carrying only an optional text style, null when absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("deviceModel")
data class DeviceModel(
    val textStyle: TextStyle? = null
)
