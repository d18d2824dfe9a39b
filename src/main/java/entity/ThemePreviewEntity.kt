package entity

/** A row of `theme_preview`: one theme shown in one category. */
data class ThemePreviewEntity(
    val id: String,
    val order: Int,
    val themeId: String,
    val categoryId: String,
    val analyticsName: String,
    val previewUrl: String?,
    val previewColor: String?,
    val name: String?,
)
