/*
 * Serializable model named "bluetoothState" holding one optional image and one optional text item,
 * each null by default.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bluetoothState")
data class BluetoothState(
    val image: Image? = null,
    val text: TextItem? = null
)
