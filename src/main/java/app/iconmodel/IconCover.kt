/*
 * Describes an icon cover; styleKey joins styleId and analyticsName, e.g. "s1/blue".
 */
package app.iconmodel

data class IconCover(
    val id: String,
    val analyticsName: String,
    val iconUrl: String,
    val styleId: String,
    val associatedPackages: List<String>,
) {
    val styleKey: String get() = "$styleId/$analyticsName"
}
