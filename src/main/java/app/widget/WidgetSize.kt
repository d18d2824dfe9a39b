package app.widget

/** The sizes of the font widgets (Small/Medium/LargeAppWidgetProvider), stored by name. */
enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE,
}
