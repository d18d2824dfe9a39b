package app.mapper

import app.keyboard.model.Localization
import keyword.Keyword
import promo.keyword.KeywordEntity

/**
 * Keyword text is not taken from the entity, so every mapped keyword gets an empty text.
 * Localization entries keep their order, one per source entry.
 */
fun KeywordEntity.toDomainModel() =
    Keyword(
        id = id,
        text = "",
        promoText = promoText,
        category = categoryName,
        animationFileName = animationFileName,
        animationFilePath = animationFilePath,
        animationUrl = animationFileUrl,
        premium = premium,
        version = version,
        localization = localization.map { Localization(it.language, it.name) }
    )
