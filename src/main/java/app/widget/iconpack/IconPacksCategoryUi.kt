/*
 * Category of icon packs; packs is untyped, and isSkeleton defaults to false.
 */
package app.widget.iconpack

data class IconPacksCategoryUi(
    val id: String,
    val title: String,
    val analyticsName: String,
    val packs: ArrayList<*>,

    val isSkeleton: Boolean = false,
)
