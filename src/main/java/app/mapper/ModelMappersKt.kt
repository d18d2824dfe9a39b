/*
 * Converts a stored keyword entity into the domain Keyword model, copying its fields directly and
 * rebuilding its localization entries.
 */
package app.mapper

import app.localization2.Localization
import keyword.Keyword
import promo.keyword.KeywordEntity

/**
 * localizedName is not taken from the entity; per-language names travel only in the localization
 * list.
 */
fun KeywordEntity.toDomainModel() =
    Keyword(
        id = id,
        localizedName = "",
        promoText = promoText,
        categoryName = categoryName,
        animationFileName = animationFileName,
        animationFilePath = animationFilePath,
        animationFileUrl = animationFileUrl,
        premium = premium,
        version = version,
        localization = ArrayList(localization.map { Localization(it.language, it.name) })
    )
