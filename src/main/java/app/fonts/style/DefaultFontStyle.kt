/*
 * Supplies one shared base text style: TextStyle2.Default with PlatformStyles.DEFAULT and a
 * centered LineSpacingStyle whose two numeric arguments are 0.
 */
package app.fonts.style

import app.definitions.TextStyle2
import app.fonts.platform.PlatformStyles
import app.fonts.text.LineSpacingStyle

internal object DefaultFontStyle {
    public val baseFontStyle: TextStyle2 = TextStyle2.Default.copy(
        platformStyle = PlatformStyles.DEFAULT,
        lineHeightStyle = LineSpacingStyle(LineSpacingStyle.Alignment.Center, 0, 0)
    )
}
