package items

/**
 * A category of the widgets tab (a widget type), shown in the category bar and as a list header.
 */
data class CategoryItem(
    val id: String,
    val title: String,
) : CategoryLabel {
    override val categoryId: String get() = id
}
