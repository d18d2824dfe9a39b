package app.widget2

import widget.WidgetSize

/**
 * This themeId is separate from MelvoVikInfo.themeId, and nothing here keeps the two matching.
 */
data class WidgetInfo(
    val id: String,

    val themeId: String,

    val size: WidgetSize,
    val type: WidgetType,

    val align: Align,
    val textColor: Int,
    val font: String,
    val imageUrl: String
)
