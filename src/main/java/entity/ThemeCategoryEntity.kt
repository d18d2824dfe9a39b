package entity

/** A row of `theme_category`: a themes category, its localized name key and its place. */
data class ThemeCategoryEntity(
    val id: String,
    val nameKey: String,
    val order: Int,
)
