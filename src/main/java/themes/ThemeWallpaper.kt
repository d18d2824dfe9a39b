/*
 * Ties a wallpaper's id and image URL to its owning theme.
 */
package themes

data class ThemeWallpaper(
    val id: String,
    val themeId: String,
    val imageUrl: String
)
