package widgetsize

import widget.WidgetSize

/** Events the size-select sheet posts to its view model (WidgetPreviewViewModel.postEvent). */
sealed interface WidgetSizeEvent {
    /** The first preview's image and size, which the sheet's bottom border follows. */
    data class UpdateBottomBorder(val imageUrl: String, val size: WidgetSize) : WidgetSizeEvent
}
