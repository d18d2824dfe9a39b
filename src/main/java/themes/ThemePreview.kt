/*
 * Holds one theme's preview with its ids, optional URL, color, name, and order.
 */
package themes

data class ThemePreview (
    val id: String,
    val categoryId: String,
    val analyticsName: String,

    val previewUrl: String?,
    val previewColor: String?,
    val name: String?,
    val order: Int
)
