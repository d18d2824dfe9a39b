/*
 * A theme preview entry within a category, whose previewColor may be null. The empty companion
 * object allows companion extension functions.
 */
package theme

data class ThemePreviewUi(
    val id: String,
    override val categoryId: String,
    val analyticsName: String,
    val name: String,
    val preview: String,
    val previewColor: String?,
    val isSkeleton: Boolean
) : ThemeItem {
    companion object
}
