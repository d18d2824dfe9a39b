/*
 * Groups a category's data, its theme previews, and an optional localized name.
 */
package themes

data class ThemeCategory (
    val data: ThemeCategoryData,
    val themes: ArrayList<ThemePreview>,
    val localizedName: String?
)
