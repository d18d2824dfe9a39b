/*
 * Immutable holder for one keyword entry: texts, premium flag, animation file details, version and
 * localizations.
 */
package app.keyword

import app.localization2.Localization

data class KeywordContent(
    val id: String,
    val promoText: String,
    val categoryName: String,
    val premium: Boolean,
    val animationFileName: String,
    val animationFileUrl: String,
    val animationFilePath: String,
    val version: Int,
    val localization: List<Localization>,
)
