/*
 * A theme category with its display title, its analytics name and a mutable list of items.
 * isSkeleton defaults to false.
 */
package theme

data class ThemeCategoryUi(
    val id: String,
    val title: String,
    val analyticsName: String,
    val themes: ArrayList<ThemeItem>,
    val isSkeleton: Boolean = false
)
