package app.thumbnails

/**
 * Pixel size that list previews are decoded and preloaded at, per kind of preview: phone theme
 * previews are portrait, keyboard previews landscape, icon previews square.
 */
enum class ImageSize(val width: Int, val height: Int) {
    THEMES(360, 640),
    KEYBOARDS(540, 360),
    ICONS(256, 256),
}
