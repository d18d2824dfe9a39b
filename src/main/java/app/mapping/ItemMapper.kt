/*
 * Converts a theme category into its UI model. Themes are ordered by ascending order value, and
 * missing names or preview URLs become empty strings.
 */
package app.mapping

import theme.ThemeCategoryUi
import theme.ThemeItem
import theme.ThemePreviewUi
import themes.ThemeCategory

object ItemMapper {

fun toSortedItems(category: ThemeCategory): ThemeCategoryUi? = with(category) {

    val sortedThemes = themes
        .sortedBy { it.order }
        .map {
            ThemePreviewUi(
                id = it.id,
                categoryId = it.categoryId,
                analyticsName = it.analyticsName,
                name = it.name ?: "",
                preview = it.previewUrl ?: "",
                previewColor = it.previewColor,
                isSkeleton = false
            )
        }

    // A category with no themes yields null instead of an empty UI category.
    if (sortedThemes.isEmpty()) {
        null
    } else ThemeCategoryUi(
            id = data.id,
            title = localizedName ?: "",
            analyticsName = data.nameKey,
            themes = ArrayList<ThemeItem>(sortedThemes)
        )
}
}
