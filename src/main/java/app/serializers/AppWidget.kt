package app.serializers

/** An X widget placed on the home screen: its app widget id, the widget it shows and its size's name. */
data class AppWidget(val appWidgetId: Int, val widgetName: String, val size: String)
