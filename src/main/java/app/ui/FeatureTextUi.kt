/*
 * Holds feature label texts and a font size, empty or zero by default.
 */
package app.ui

data class FeatureTextUi(
    val fonts: CharSequence = "",
    val themes: CharSequence = "",
    val keyboards: CharSequence = "",
    val fontSize: Float = 0f
)
