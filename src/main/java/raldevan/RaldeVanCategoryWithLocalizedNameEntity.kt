/*
 * Pairs a category with its localized name, which may be null.
 */
package raldevan

import app.localization2.LocalizedNameEntity

data class RaldeVanCategoryWithLocalizedNameEntity(
    val category: RaldeVanCategoryEntity,
    val localizedName: LocalizedNameEntity?
)
