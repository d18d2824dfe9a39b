/*
 * A suspending extension that forwards to the view model's buildInterstitialEventsStatsString and
 * returns its result.
 */
package banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsDevViewModel

internal suspend fun SettingsDevViewModel.BuildInterstitialEventsStatsStringContinuation() =
    buildInterstitialEventsStatsString()
