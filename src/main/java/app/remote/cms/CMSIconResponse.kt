/*
 * Gson model for one CMS icon entry: a name, an icon string and a list of associated package
 * names, each of which may be null.
 */
package app.remote.cms

import com.google.gson.annotations.SerializedName

data class CMSIconResponse(
    @SerializedName("iconName")
    val iconName: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("associatedPackages")
    val associatedPackages: List<String>?,
	
)
