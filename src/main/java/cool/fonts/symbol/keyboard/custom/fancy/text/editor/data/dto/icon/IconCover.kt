package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon

/** One icon of an icon cover category: its name in the pack ([id]), the pack ([styleId]) and its image. */
data class IconCover(
    val id: String,
    val styleId: String,
    val iconPath: String
) {
    /** Unique across packs: the pack and the icon's name. */
    val key: String get() = "$styleId/$id"
}
