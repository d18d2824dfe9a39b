package app.mapping

import theme.ThemeCategoryUi
import theme.ThemePreviewUi
import themes.ThemeCategory

/**
 * Themes are sorted by their order field. Missing names and preview URLs become empty strings.
 */
fun ThemeCategory.toSortedItems(): ThemeCategoryUi? {

    val sortedThemes = themes
        .sortedBy { it.order }
        .map {
            ThemePreviewUi(
                identifier = it.identifier,
                categoryId = it.categoryId,
                analyticsName = it.analyticsName,
                name = it.name ?: "",
                contentUrl = it.previewUrl ?: "",
                previewColor = it.previewColor,
                checkmark = false
            )
        }

    // An empty category maps to null rather than to a category with no themes.
    return if (sortedThemes.isEmpty()) {
        null
    } else ThemeCategoryUi(
            id = id.value,
            name = localizedName ?: "",
            order = id.value,
            themes = sortedThemes
        )
}
