/*
 * Holds the look of one keyboard button as read from JSON: background images for portrait and
 * landscape in plain, caps and highlight states, icons in the same three states, plus text and
 * popup colours kept as raw strings.
 */
package app.keyboard2

import images.ImageName
import com.google.gson.annotations.SerializedName

data class CMSKeyboardButtonResponse(
    @SerializedName("backgroundImageName")
    val backgroundImageName: ImageName? = null,
    @SerializedName("backgroundImageNameHighlight")
    val backgroundImageNameHighlight: ImageName? = null,
    @SerializedName("backgroundLandscapeImageName")
    val backgroundLandscapeImageName: ImageName? = null,
    @SerializedName("backgroundImageNameCaps")
    val backgroundImageNameCaps: ImageName? = null,
    @SerializedName("backgroundLandscapeImageNameCaps")
    val backgroundLandscapeImageNameCaps: ImageName? = null,
    @SerializedName("backgroundLandscapeImageNameHighlight")
    val backgroundLandscapeImageNameHighlight: ImageName? = null,
    @SerializedName("iconName")
    val iconName: ImageName? = null,
    @SerializedName("iconNameCaps")
    val iconNameCaps: ImageName? = null,
    @SerializedName("iconNameHighlight")
    val iconNameHighlight: ImageName? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("textColorHighlight")
    val textColorHighlight: String? = null,
    @SerializedName("popupBackground")
    val popupBackground: ImageName? = null,
    @SerializedName("popupTextColor")
    val popupTextColor: String? = null
)
