package items

/**
 * One row of the widgets tab list: a category header or a widget under it. Both carry the id of
 * the category they belong to, which the category bar scrolls to.
 */
sealed interface CategoryLabel {
    val categoryId: String
}
