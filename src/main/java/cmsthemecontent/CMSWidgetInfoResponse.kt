/*
 * One widget size's settings from JSON; Gson reads an unrecognized type or layout string as null.
 */
package cmsthemecontent

import com.google.gson.annotations.SerializedName

data class CMSWidgetInfoResponse(
    @SerializedName("type")
    val type: ContentType?,
    @SerializedName("layout")
    val layout: Alignment?,
    @SerializedName("accentColor")
    val accentColor: String?,
    @SerializedName("accentFont")
    val accentFont: String?,
    @SerializedName("image")
    val image: String?
)
