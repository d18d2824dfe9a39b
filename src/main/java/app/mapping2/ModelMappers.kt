package app.mapping2

import entities.ThemePreviewEntity
import entities.ThemeProtocol
import themes.ThemeCategory
import themes.ThemeCategoryData
import themes.ThemePreview

fun ThemeProtocol.toDomainTheme(): ThemeCategory {

    val toDomain = ThemeCategoryData(
        identifier = category.identifier,
        name = category.name,
        source = category.source
    )
    return ThemeCategory(
        data = toDomain,
        items = items.mapTo(ArrayList(items.size)) { it.toDomainItem() },
        name = localizedName?.value ?: category.name
    )
}

fun ThemePreviewEntity.toDomainItem() = ThemePreview(
    categoryId = categoryId,
    identifier = identifier,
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
    id = "${identifier}_$categoryId",
    previewColor = previewColor,
    categoryId = categoryId,
    identifier = identifier,
    name = name,
    analyticsName = analyticsName,
    previewUrl = previewUrl,
    order = order
)
