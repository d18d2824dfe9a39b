/*
 * Pairs one localization key with its translated string value.
 */
package app.cms4

data class CMSLocalizationContentResponse(
    val key:String,
    val value:String
)
