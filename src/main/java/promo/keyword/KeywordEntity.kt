/*
 * Describes one promo keyword: its text, category, animation file by name, path and URL, version,
 * localizations and premium flag.
 */
package promo.keyword

import app.localization2.Localization

data class KeywordEntity(
    val id: String,
    val promoText: String,
    val categoryName: String,
    val animationFileName: String,
    val animationFilePath: String,
    val animationFileUrl: String,
    val version: Int,
    val localization: List<Localization>,
    val premium: Boolean,
) {
    companion object
}
