package app.theme.widgetsize

import app.widget2.WidgetType
import widget.WidgetSize

/** One size of a theme's widget as the size-select sheet previews it (WidgetPreviewViewModel.previewState). */
data class WidgetSizeItemUi(
    val widgetId: String,
    val widgetName: String,
    val widgetImageUrl: String,
    val widgetType: WidgetType,
    val widgetSize: WidgetSize,
    val widgetQuote: String,
    val widgetTextColor: Int,
    val fontPath: String?
)
