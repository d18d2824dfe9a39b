package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads

/**
 * Why a rewarded ad failed to load or show. The rewarded screens name it RewardedAdError; the set
 * is the app's ad error type (ads.events.AdErrorType), which covers load and display failures.
 */
typealias RewardedAdError = ads.events.AdErrorType
