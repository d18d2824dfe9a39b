package entity

/** A row of `theme_widget_info`: one widget (size, kind, text style) that a theme offers. */
data class ThemeTagEntity(
    val id: String,
    val themeId: String,
    val name: String,
    val size: WidgetSize,
    val type: WidgetType,
    val align: TextAlign,
    val textColor: Int,
    val font: String,
    val imageUrl: String,
)
