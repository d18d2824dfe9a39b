/*
 * Describes an icon category with a map of titles, a folder name, two premium flags and an order
 * number.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover

data class IconCategoryData(
    val id: String,
    val titles: Map<String, String>,
    val categoryFolder: String,
    val premium: Boolean,
    val defaultIsPrime: Boolean,
    val order: Int
)
