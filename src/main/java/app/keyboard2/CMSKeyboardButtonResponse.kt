package app.keyboard2

import images.ImageName
import wg.c_2

/**
 * Every field is nullable and defaults to null, so an absent key leaves that field null. Caps,
 * highlight and landscape variants are separate fields, and colors stay unparsed strings.
 */
data class CMSKeyboardButtonResponse(
    @c_2("backgroundImageName")
    val backgroundImageName: ImageName? = null,
    @c_2("backgroundImageNameHighlight")
    val backgroundImageNameHighlight: ImageName? = null,
    @c_2("backgroundLandscapeImageName")
    val backgroundLandscapeImageName: ImageName? = null,
    @c_2("backgroundImageNameCaps")
    val backgroundImageNameCaps: ImageName? = null,
    @c_2("backgroundLandscapeImageNameCaps")
    val backgroundLandscapeImageNameCaps: ImageName? = null,
    @c_2("backgroundLandscapeImageNameHighlight")
    val backgroundLandscapeImageNameHighlight: ImageName? = null,
    @c_2("iconName")
    val iconName: ImageName? = null,
    @c_2("iconNameCaps")
    val iconNameCaps: ImageName? = null,
    @c_2("iconNameHighlight")
    val iconNameHighlight: ImageName? = null,
    @c_2("textColor")
    val textColor: String? = null,
    @c_2("textColorHighlight")
    val textColorHighlight: String? = null,
    @c_2("popupBackground")
    val popupBackground: ImageName? = null,
    @c_2("popupTextColor")
    val popupTextColor: String? = null
)
