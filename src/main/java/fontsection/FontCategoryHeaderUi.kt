/*
 * A header row for grouped lists that holds a category name and a display title.
 */
package fontsection

import app.theme.group.HeaderItem

data class FontCategoryHeaderUi(
    val categoryName: String,
    val title: String
) : HeaderItem() {
}
