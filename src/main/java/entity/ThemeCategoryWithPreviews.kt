package entity

import app.localization2.LocalizedNameEntity

/** A `theme_category` row with its localized name and its `theme_preview` rows. */
data class ThemeCategoryWithPreviews(
    val category: ThemeCategoryEntity,
    val localizedName: LocalizedNameEntity?,
    val previews: List<ThemePreviewEntity>,
)
