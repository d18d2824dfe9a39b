/*
 * Styling for one keyboard button: optional images for normal, caps, highlighted and landscape
 * states, icons, text colour strings and popup look, each null by default so a constructor call
 * names only what it sets.
 */
package app.keyboard4

import app.content2.Image2

data class KeyboardButtonConfig(
    val backgroundImageName: Image2? = null,
    val backgroundImageNameHighlight: Image2? = null,
    val backgroundLandscapeImageName: Image2? = null,
    val backgroundImageNameCaps: Image2? = null,
    val backgroundLandscapeImageNameCaps: Image2? = null,
    val backgroundLandscapeImageNameHighlight: Image2? = null,
    val iconName: Image2? = null,
    val iconNameCaps: Image2? = null,
    val iconNameHighlight: Image2? = null,
    val textColor: String? = null,
    val textColorHighlight: String? = null,
    val popupBackground: Image2? = null,
    val popupTextColor: String? = null,
)
