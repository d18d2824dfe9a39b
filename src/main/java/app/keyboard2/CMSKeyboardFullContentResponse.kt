/*
 * Bundles a preview's ids, background image and full keyboard info.
 */
package app.keyboard2

import cms.CmsImageResponse

data class CMSKeyboardFullContentResponse(
    val previewId: String,
    val categoryId: String,
    val backgroundImage: CmsImageResponse,
    val info: KeyboardInfoResponse,
)
