/*
 * User theme entry that uses previewPath instead of a url. Its private categoryId defaults to the
 * fixed custom category id and is read only through getCategoryId.
 */
package keyboard.ui.model

data class KeyboardUserThemePreviewItemUi(
    private val categoryId: String = "custom_keyboard_category",
    val previewId: String,
    val name: String,
    val previewPath: String,
    val isSelected: Boolean
): KeyboardItemUi {
    override fun getCategoryId(): String = categoryId
}
