/*
 * Gson model of the top-level CMS response, a nullable list of categories.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class CMSContentResponse (
    @SerializedName("content") val content: List<CMSContentCategoryResponse>?
)
