/*
 * Holds rewarded-video settings read by Gson, with each JSON key mapped onto a differently named
 * field through SerializedName, imported as ConfigKey.
 */
package app.rewardedvideo

import com.google.gson.annotations.SerializedName as ConfigKey

/**
 * Amounts and hours arrive as strings that callers must parse, and only unlockWidgetNumber is
 * declared nullable.
 */
data class RewardedVideoConfigJson(
    @field:ConfigKey("configId")
    val configId: String,
    @field:ConfigKey("number_rewarded_video_themes_keyboards_story_highlights")
    val unlockContentRequiredAmount: String,
    @field:ConfigKey("unlock_unicode_fonts_rewarded_video_number")
    val unlockUnicodeFontsRequiredAmount: String,
    @field:ConfigKey("unicode_fonts_unlocked_period_hours")
    val unicodeFontsUnlockedPeriodHours: String,
    @field:ConfigKey("unlock_widget_number")
    val unlockWidgetNumber: String?,
)
