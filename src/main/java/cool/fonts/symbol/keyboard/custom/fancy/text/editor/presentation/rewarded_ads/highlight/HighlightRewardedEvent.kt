package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.highlight

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError

/**
 * What the highlight rewarded screen hands back: show the ad (it is loaded), show the fallback
 * (no ad is ready), both for the screen it was opened from, or the ad failed.
 */
sealed class HighlightRewardedEvent {

    data class ShowAdEvent(val source: String) : HighlightRewardedEvent()

    data class ShowAdFallbackEvent(val source: String) : HighlightRewardedEvent()

    data class ErrorEvent(val error: RewardedAdError) : HighlightRewardedEvent()
}
