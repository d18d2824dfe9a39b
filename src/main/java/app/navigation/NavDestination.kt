/*
 * Pairs each navigation destination with its navigation-graph resource id and an analytics id
 * string.
 */
package app.navigation

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class NavDestination(
    val destinationResId: Int,
    val analyticId: String
) {
    MAIN(R.id.nav_graph_main, "main_screen"),
    BANNER(R.id.nav_graph_feature_html_banner, "banner")
    ;

    companion object
}
