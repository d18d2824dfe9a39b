/*
 * Groups a category with its preview list and an optional localized name.
 */
package raldevan

import app.localization2.LocalizedNameEntity

data class RaldeVanCategoryWithPreviewsAndLocalizedNameEntity(
    val category: RaldeVanCategoryEntity,
    val previews: List<RaldeVanPreviewEntity>,
    val localizedName: LocalizedNameEntity?
)
