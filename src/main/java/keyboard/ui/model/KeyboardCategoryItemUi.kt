/*
 * Holds one keyboard category's id, name, position and selection state, plus a flag for skeleton
 * placeholders.
 */
package keyboard.ui.model

data class KeyboardCategoryItemUi(
    val categoryId: String,
    val categoryName: String,
    val categoryPosition: Int,
    val isSelected: Boolean,
    val isSkeleton: Boolean = false,
) {
    companion object
}
