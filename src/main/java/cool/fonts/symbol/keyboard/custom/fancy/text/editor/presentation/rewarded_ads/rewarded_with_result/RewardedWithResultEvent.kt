package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_with_result

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError

/**
 * The outcome of the rewarded-with-result screen: the content was unlocked, or the ad failed.
 */
sealed class RewardedWithResultEvent {

    data object SuccessEvent : RewardedWithResultEvent()

    data class ErrorEvent(val error: RewardedAdError) : RewardedWithResultEvent()
}
