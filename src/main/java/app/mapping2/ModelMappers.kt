package app.mapping2

import entity.ThemeCategoryWithPreviews
import entity.ThemePreviewEntity
import themes.ThemeCategory
import themes.ThemeCategoryData
import themes.ThemePreview

fun ThemeCategoryWithPreviews.toDomainTheme(): ThemeCategory {

    val toDomain = ThemeCategoryData(
        id = category.id,
        nameKey = category.nameKey,
        order = category.order
    )
    return ThemeCategory(
        data = toDomain,
        themes = previews.mapTo(ArrayList(previews.size)) { it.toDomainItem() },
        localizedName = localizedName?.value ?: category.nameKey
    )
}

fun ThemePreviewEntity.toDomainItem() = ThemePreview(
    id = themeId,
    categoryId = categoryId,
    name = name,
    analyticsName = analyticsName,
    previewUrl = previewUrl,
    order = order,
    previewColor = previewColor
)

/**
 * Example: identifier "blue" in category "7" gives id "blue_7".
 */
fun ThemePreview.toEntity() = ThemePreviewEntity(
    // The entity key combines the preview identifier with its category
    id = "${id}_$categoryId",
    previewColor = previewColor,
    categoryId = categoryId,
    themeId = id,
    name = name,
    analyticsName = analyticsName,
    previewUrl = previewUrl,
    order = order
)
