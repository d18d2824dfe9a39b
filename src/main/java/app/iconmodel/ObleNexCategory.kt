/*
 * Pairs category data with its mutable pack list and localized name.
 */
package app.iconmodel

data class ObleNexCategory(
    val data: ObleNexCategoryData,
    val packs: ArrayList<ObleNex>,
    val localizedName: String?,
)
