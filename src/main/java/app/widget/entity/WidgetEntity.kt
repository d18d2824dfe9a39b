package app.widget.entity

/**
 * A row of the xwidget table: one X widget of the galleries (clock, weather, xpanel). The pack
 * version comes before the params in the constructor, as the DAO reads them.
 */
data class WidgetEntity(
    val id: String,
    val name: String,
    val type: String,
    val order: Int,
    val widgetFolder: String,
    val packVersion: Int,
    val params: String,
    val filterColor: String,
    val filterStyle: String,
)
