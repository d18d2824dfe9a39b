/*
 * Serializable cellularState model pairing an optional image and text item, both null by default.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cellularState")
data class CellularState(
    val image: Image? = null,
    val text: TextItem? = null
)
