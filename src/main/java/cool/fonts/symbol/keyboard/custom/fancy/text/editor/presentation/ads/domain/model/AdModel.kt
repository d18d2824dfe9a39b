package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model

/**
 * One rewarded ad a screen asks for: the placement the ads layer (app.state.AdHost.loadAd) loads
 * and reports it under.
 */
data class AdModel(val placement: String)
