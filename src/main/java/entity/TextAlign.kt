package entity

/** Text alignment as stored in `theme_widget_info.align` (by name). */
enum class TextAlign { LEFT, CENTER, RIGHT }
