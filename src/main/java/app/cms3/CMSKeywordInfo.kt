/*
 * Gson fills this from a JSON keyword record; the localization list holds per-language names, and
 * the other fields may be null.
 */
package app.cms3

import com.google.gson.annotations.SerializedName

data class CMSKeywordInfo(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("promoText")
    val promoText: String?,

    @field:SerializedName("version")
    val version: Int?,

    @field:SerializedName("localization")
    val localization: List<Localization>
)
