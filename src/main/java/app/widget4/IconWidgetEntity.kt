/*
 * Describes an icon widget by its package, image path, description and widget ID.
 */
package app.widget4

data class IconWidgetEntity(
    val id: String,
    val startPackage: String,
    val imagePath: String,
    val description: String,
    val appWidgetId: Int
) {
    companion object
}
