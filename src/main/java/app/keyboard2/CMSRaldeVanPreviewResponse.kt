/*
 * One preview entry: id, position, two images, and an optional colour and name.
 */
package app.keyboard2

import cms.CmsImageResponse

data class CMSRaldeVanPreviewResponse(
    val id: String,
    val position: Int,
    val image: CmsImageResponse,
    val imageFull: CmsImageResponse,
    val previewColor: String?,
    val name: String?,
)
