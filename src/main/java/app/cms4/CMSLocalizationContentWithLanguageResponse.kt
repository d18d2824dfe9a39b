package app.cms4

/**
 * Groups a language with its entries; the entry list is mutable.
 */
data class CMSLocalizationContentWithLanguageResponse(
    val language:CMSLanguageResponse,
    val contentLocalization:ArrayList<CMSLocalizationContentResponse>)
