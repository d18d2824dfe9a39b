package entity

/** Widget content as stored in `theme_widget_info.type` (by name). */
enum class WidgetType { QUOTE, IMAGE }
