/*
 * Serializable record of a widget's type, text alignment, color, font and background path; the
 * type defaults to the Quote widget name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.widget

import app.widget2.WidgetType
import entity.TextAlign
import kotlinx.serialization.Serializable

@Serializable
data class WidgetInfoDTO(
    val type: String = WidgetType.Quote.name,
    val align: TextAlign,
    val textColor: Int,
    val font: String,
    val backgroundPath: String,
)
