/*
 * Gson model of one named content category, with its system name, preview and nullable list of
 * items.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class CMSContentCategoryResponse (
    @SerializedName("name") val name: String?,
    @SerializedName("systemName") val systemName: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("items") val items: List<CMSContentCategoryItemResponse> ?,
)
