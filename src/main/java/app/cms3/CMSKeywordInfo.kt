package app.cms3

import wg.c_2

/**
 * Only localization is non-nullable; the other three fields may be null.
 */
data class CMSKeywordInfo(
    @field:c_2("id")
    val id: String?,

    @field:c_2("promoText")
    val promoText: String?,

    @field:c_2("version")
    val version: Int?,

    @field:c_2("localization")
    val localization: List<Localization>
)
