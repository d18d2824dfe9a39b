/*
 * Holds one keyword's display texts, animation file locations, premium flag, version and list of
 * localizations as an immutable value.
 */
package keyword

import app.localization2.Localization as KeywordLocalization

data class Keyword(
    val id: String,
    val localizedName: String,
    val promoText: String,
    val categoryName: String,
    val animationFileName: String,
    val animationFilePath: String,
    val animationFileUrl: String,
    val premium: Boolean,
    val version: Int,
    val localization: ArrayList<KeywordLocalization>
)
