/*
 * Font sets, each paired with a fixed type string.
 */
package app.theme.source

enum class FontSet(val type: String) {
    FONTS("iso_fonts"),
    STICKER_FONTS("sticker_fonts")
}
