/*
 * Loads an ad with a null first argument for source "html_banner_" followed by the current
 * placement's sourceName.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

internal suspend fun GarmeLixViewModel.showAds() {
    val placementSource = "html_banner_" + _state.value.placement.sourceName

    adsInteractor.loadAd(null, placementSource)
}
