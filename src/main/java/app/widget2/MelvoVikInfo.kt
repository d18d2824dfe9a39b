/*
 * Ties a name and themeId to an optional WidgetInfo for each of three sizes.
 */
package app.widget2

data class MelvoVikInfo(
    val name: String,
    val themeId: String,

    val small: WidgetInfo?,
    val medium: WidgetInfo?,
    val large: WidgetInfo?,
)
