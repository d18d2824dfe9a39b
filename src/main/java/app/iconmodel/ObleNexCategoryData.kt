package app.iconmodel

/**
 * ObleNexCategory pairs this data with its packs and localizedName.
 */
data class ObleNexCategoryData(
    val id: String,
    val nameKey: String,
    val order: Int,
)
