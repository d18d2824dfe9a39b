package entity

/** Widget size as stored in `theme_widget_info.size` (by name). */
enum class WidgetSize { SMALL, MEDIUM, LARGE }
