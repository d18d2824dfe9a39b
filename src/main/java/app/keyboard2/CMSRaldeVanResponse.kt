/*
 * One named category with its position and list of previews.
 */
package app.keyboard2

data class CMSRaldeVanResponse(
    val categoryName: String,
    val position: Int,
    val previews: ArrayList<CMSRaldeVanPreviewResponse>
)
