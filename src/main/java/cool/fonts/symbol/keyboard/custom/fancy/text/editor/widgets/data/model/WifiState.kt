/*
 * Pairs an optional image with an optional text item for a wifi state, serialized under the name
 * wifiState.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("wifiState")
data class WifiState(
    val image: Image? = null,
    val text: TextItem? = null
)
