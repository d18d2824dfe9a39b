/*
 * Value holder for an icon widget, with data-class equality over all five fields.
 */
package app.widget.model

data class IconWidget(
    val id: String,
    val startPackage: String,
    val imagePath: String,
    val description: String,
    val appWidgetId: Int
)
