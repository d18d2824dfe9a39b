/*
 * Carries whether a strip banner shows and which variant, with none by default.
 */
package app.main

data class StripBannerStateUi(
    val hasStripBanner: Boolean = false,
    val stripBannerVariant: Int? = null,
) {
}
