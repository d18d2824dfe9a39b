/*
 * Holds the optional appearance settings for one button: background images for the default,
 * highlight and caps states in portrait and landscape, icon names per state, text colors, and
 * popup background and text colors. Each property carries a c_2 annotation whose key string
 * matches the property's own name.
 */
package button.config

import app.json.ConfigKey as c_2

/**
 * Every property defaults to null, so an instance can be built from any subset of the keys,
 * including none at all.
 */
data class ButtonConfigDTO(
    @c_2("backgroundImageName") val backgroundImageName: String? = null,
    @c_2("backgroundImageNameHighlight") val backgroundImageNameHighlight: String? = null,
    @c_2("backgroundLandscapeImageName") val backgroundLandscapeImageName: String? = null,
    @c_2("backgroundImageNameCaps") val backgroundImageNameCaps: String? = null,
    @c_2("backgroundLandscapeImageNameCaps") val backgroundLandscapeImageNameCaps: String? = null,
    @c_2("backgroundLandscapeImageNameHighlight") val backgroundLandscapeImageNameHighlight: String? = null,
    @c_2("iconName") val iconName: String? = null,
    @c_2("iconNameCaps") val iconNameCaps: String? = null,
    @c_2("iconNameHighlight") val iconNameHighlight: String? = null,
    @c_2("textColor") val textColor: String? = null,
    @c_2("textColorHighlight") val textColorHighlight: String? = null,
    @c_2("popupBackground") val popupBackground: String? = null,
    @c_2("popupTextColor") val popupTextColor: String? = null,
)
