/*
 * Builds an #AARRGGBB string from a ThemeColor and an alpha given as a percent.
 */
package colorpicker

fun ThemeColor.withAlpha(alpha: Int): String {
    // For example, 50 gives 255*50/100 = 127, which is "7f", so "#FFFFFF" becomes "#7fFFFFFF".
    var alphaHexValue = (255 * alpha / 100).toString(16)
    if (alphaHexValue.length == 1) {
        alphaHexValue = "0$alphaHexValue"
    }

    return when (this.hexValue.length) {
        7 -> {
            this.hexValue.replaceRange(1, 1, alphaHexValue)
        }

        9 -> {
            this.hexValue.replaceRange(1, 3, alphaHexValue)
        }

        else -> this.hexValue
    }
}
