/*
 * Holds optional appearance settings for one keyboard button as strings: background image names
 * per state and orientation, icon names, text colors, and popup colors.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; every field defaults to null, so
 * ButtonConfig() with no arguments is valid.
 */
@Keep
data class ButtonConfig(
    val backgroundImageName: String? = null,
    val backgroundImageNameHighlight: String? = null,
    val backgroundLandscapeImageName: String? = null,
    val backgroundImageNameCaps: String? = null,
    val backgroundLandscapeImageNameCaps: String? = null,
    val backgroundLandscapeImageNameHighlight: String? = null,
    val iconName: String? = null,
    val iconNameCaps: String? = null,
    val iconNameHighlight: String? = null,
    val textColor: String? = null,
    val textColorHighlight: String? = null,
    val popupBackground: String? = null,
    val popupTextColor: String? = null
)
