/*
 * Gson target for a theme's content; every field is nullable because any JSON key may be absent.
 */
package cmsthemecontent

import app.remote.cms.CMSIconResponse
import com.google.gson.annotations.SerializedName

data class CMSThemeContentResponse(
    @SerializedName("wallpaper")
    val wallpaper: String?,
    @SerializedName("icons")
    val icons: List<CMSIconResponse>?,
    @SerializedName("widgets")
    val widgets: List<CMSWidgetResponse>?
)
