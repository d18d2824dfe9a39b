/*
 * Data holder for a widget's id, image URL, size and type, plus an optional quote, text color and
 * font.
 */
package app.theme.widget

import app.widget2.WidgetType
import widget.WidgetSize

data class MelvoVik(
    val id: String,
    val imageUrl: String,
    val appWidgetId: Int,
    val size: WidgetSize,
    val type: WidgetType,
    val quote: String?,
    val textColor: Int?,
    val font: String?
)
