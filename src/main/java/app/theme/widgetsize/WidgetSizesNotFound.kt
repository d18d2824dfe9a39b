package app.theme.widgetsize

/** Event of WidgetPreviewViewModel: the theme has no widget sizes to preview. */
data object WidgetSizesNotFound
