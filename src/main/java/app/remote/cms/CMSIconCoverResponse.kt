/*
 * Gson model for a CMS response that wraps an optional list of icon entries.
 */
package app.remote.cms

import com.google.gson.annotations.SerializedName

data class CMSIconCoverResponse(
    @SerializedName("icons")
    val icons: List<CMSIconResponse>?,
)
