/*
 * A theme list entry that shows a category's name and is linked to that category by categoryId.
 */
package theme

data class ThemeCategoryTitleItemUi(
    override val categoryId: String,
    val categoryName: String
) : ThemeItem
