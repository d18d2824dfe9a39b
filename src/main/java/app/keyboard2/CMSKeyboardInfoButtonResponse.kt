/*
 * Carries the same button look as the ImageName-based button response, but each image is a
 * CmsImageResponse object instead of an ImageName, while colours stay strings.
 */
package app.keyboard2

import cms.CmsImageResponse

/**
 * Every field is nullable with a null default, so a button may set any subset of images and
 * colours.
 */
data class CMSKeyboardInfoButtonResponse(
    val backgroundImageName: CmsImageResponse? = null,
    val backgroundImageNameHighlight: CmsImageResponse? = null,
    val backgroundLandscapeImageName: CmsImageResponse? = null,
    val backgroundImageNameCaps: CmsImageResponse? = null,
    val backgroundLandscapeImageNameCaps: CmsImageResponse? = null,
    val backgroundLandscapeImageNameHighlight: CmsImageResponse? = null,
    val iconName: CmsImageResponse? = null,
    val iconNameCaps: CmsImageResponse? = null,
    val iconNameHighlight: CmsImageResponse? = null,
    val textColor: String? = null,
    val textColorHighlight: String? = null,
    val popupBackground: CmsImageResponse? = null,
    val popupTextColor: String? = null
)
