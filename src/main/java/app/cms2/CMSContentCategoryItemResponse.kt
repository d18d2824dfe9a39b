/*
 * Gson model of one item within a CMS content category, with a derived premium flag.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class CMSContentCategoryItemResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("premiumType") val premiumType: String?,
    @SerializedName("previewColor") val previewColor: String?,
    @SerializedName("name") val name: String?
){
    /**
     * Case-insensitive, so "Premium" gives true; a null premiumType gives false.
     */
    val isPremium: Boolean
        get() = premiumType?.equals("premium" , true) ?: false

    companion object
}
