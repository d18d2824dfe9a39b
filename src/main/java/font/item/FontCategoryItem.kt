/*
 * Holds one font category's ids, names, fonts and selection state.
 */
package font.item

data class FontCategoryItem(
    val id: String,
    val name: String,
    val localizedName: String,
    val fonts: ArrayList<Any>,
    val isSelected: Boolean = false
)
