package entity

/** A row of `theme_wallpaper`: a wallpaper image of a theme. */
data class WallpaperEntity(
    val id: String,
    val themeId: String,
    val imageUrl: String,
)
