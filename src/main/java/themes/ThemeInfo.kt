/*
 * Describes a theme by id and analytics name, with optional wallpaper, icon, and widget lists.
 */
package themes

import app.iconmodel.IconCover
import app.widget2.MelvoVikInfo

data class ThemeInfo(
    val id: String,
    val analyticsName: String,

    val wallpaper: ThemeWallpaper?,
    val icons: List<IconCover>?,
    val widgets: List<MelvoVikInfo>?
)
