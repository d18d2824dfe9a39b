/*
 * Groups all key-value localization entries that belong to one language.
 */
package app.cms4

data class CMSLocalizationContentWithLanguageResponse(
    val language:String,
    val contentLocalization:ArrayList<CMSLocalizationContentResponse>)
