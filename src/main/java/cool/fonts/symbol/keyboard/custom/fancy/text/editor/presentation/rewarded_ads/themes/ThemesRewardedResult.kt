package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.themes

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import java.io.Serializable

/**
 * What the themes rewarded screen hands back to the previous screen (under KEY_RESULT): the theme
 * was granted, the ad ended without the reward, or the ad failed.
 */
sealed class ThemesRewardedResult : Serializable {

    data class Granted(val themeId: String) : ThemesRewardedResult()

    data class NotGranted(val themeId: String) : ThemesRewardedResult()

    data class Error(val error: RewardedAdError) : ThemesRewardedResult()
}
