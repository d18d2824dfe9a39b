package widget.config

/** A widget's tap into the app (WidgetIntentReader): its app widget id and its size's name. */
data class WidgetSpec(val appWidgetId: Int, val size: String)
