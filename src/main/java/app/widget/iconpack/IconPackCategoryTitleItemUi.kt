/*
 * Category heading item for the icon pack list, carrying its name.
 */
package app.widget.iconpack

data class IconPackCategoryTitleItemUi(
    override val categoryId: String,
    val categoryName: String,
) : IconPackItem
