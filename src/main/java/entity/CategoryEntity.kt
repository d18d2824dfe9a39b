package entity

import app.localization2.Localization

/** A row of `unicode_font_category`: a group of unicode fonts in one keyboard layout group. */
data class CategoryEntity(
    val id: Int,
    val uid: String,
    val name: String,
    val localizations: List<Localization>,
    val fonts: List<String>,
    val layoutGroup: String,
)
