/*
 * Serializable brightnessLevel model holding optional text and line item lists, each null when
 * absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("brightnessLevel")
data class BrightnessLevel(
    val text: List<TextItem>? = null,
    val line: List<LineItem>? = null,
)
