/*
 * Category title entry in the keyboard list, giving the name and position for its categoryId.
 */
package keyboard.ui.model

data class KeyboardThemeCategoryTitleItemUi(
    internal val categoryId: String,
    val categoryName: String,
    val categoryPosition: Int,
) : KeyboardItemUi {
    override fun getCategoryId(): String = categoryId
}
