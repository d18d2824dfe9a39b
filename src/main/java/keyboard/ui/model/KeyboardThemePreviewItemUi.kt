/*
 * Theme preview entry with an image url, an optional preview colour, selection and skeleton flags,
 * and a signature. categoryId is internal and is read through getCategoryId.
 */
package keyboard.ui.model

data class KeyboardThemePreviewItemUi(
    internal val categoryId: String,
    val previewId: String,
    val name: String,
    val url: String,
    val previewColor: String?,
    val isSelected: Boolean,
    val isSkeleton: Boolean,
    val signature: String,
) : KeyboardItemUi {
    override fun getCategoryId(): String = categoryId
}
