/*
 * A named widget with optional small, medium and large variants, each parsed as
 * CMSWidgetInfoResponse or null.
 */
package cmsthemecontent

import com.google.gson.annotations.SerializedName

data class CMSWidgetResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("small")
    val small: CMSWidgetInfoResponse?,
    @SerializedName("medium")
    val medium: CMSWidgetInfoResponse?,
    @SerializedName("large")
    val large: CMSWidgetInfoResponse?
)
