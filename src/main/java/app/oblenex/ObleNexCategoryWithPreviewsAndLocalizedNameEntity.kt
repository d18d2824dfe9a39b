/*
 * Bundles a category with its packs and a localized name that may be null.
 */
package app.oblenex

import app.localization2.LocalizedNameEntity

data class ObleNexCategoryWithPreviewsAndLocalizedNameEntity(
    val category: ObleNexCategoryEntity,
    val packs: List<ObleNexEntity>,
    val localizedName: LocalizedNameEntity?
)
