/*
 * Answers every config question with one typed lookup in RemoteConfigStorage, using a key and a
 * hardcoded fallback of the same type, so the fallback's type also fixes each return type. Two
 * settings are JSON strings that Gson parses; parsing is wrapped in wrapSyncError, with an empty
 * list or a default RewardedVideoConfig given as the value for failure. The class also implements
 * KeywordsService: syncKeywords returns the throttling time, and fetchKeywords returns the parsed
 * interstitial rules. The only shared state is the injected storage and Gson, so the calls are
 * independent and need no order.
 */
package app.rewardedvideo

import app.ads3.RewardedVideoConfig
import app.keywords.api.KeywordsService
import app.remoteconfig.RemoteConfigStorage
import com.google.gson.Gson
import ui.focus.wrapSyncError

class RemoteConfigDataSourceImpl(
    private val remoteConfigStorage: RemoteConfigStorage,
    private val gson: Gson,
) : RemoteConfigDataSource,
    KeywordsService {
    /**
     * The second argument is the fallback passed to the storage lookup, here 200 coins.
     */
    override suspend fun getDefaultCoinsBalance() = remoteConfigStorage["default_coins_balance", 200]

    override suspend fun getKeyboardsCoinsValue() =
        remoteConfigStorage[
            "keyboards_coins_value",
            150,
        ]

    override suspend fun getFontsCoinsValue() = remoteConfigStorage["fonts_coins_value", 250]

    override suspend fun getWallpaperCoinsValue() =
        remoteConfigStorage[
            "wallpaper_coins_value",
            50,
        ]

    override suspend fun getIconsCoinsValue() = remoteConfigStorage["icons_coins_value", 500]

    override suspend fun getWidgetsCoinsValue() =
        remoteConfigStorage[
            "widgets_coins_value",
            200,
        ]

    override suspend fun getCoinsSlot1Value() =
        remoteConfigStorage[
            "getcoins_slot1_value",
            500,
        ]

    override suspend fun getCoinsSlot2Value() =
        remoteConfigStorage[
            "getcoins_slot2_value",
            1500,
        ]

    override suspend fun getCoinsSlot3Value() =
        remoteConfigStorage[
            "getcoins_slot3_value",
            2500,
        ]

    override suspend fun getCoinsSlot4Value() =
        remoteConfigStorage[
            "getcoins_slot4_value",
            5000,
        ]

    override suspend fun getBonusCoinsDailyGiftValue() =
        remoteConfigStorage[
            "bonuscoins_dailygift_value",
            35,
        ]

    override suspend fun getBonusCoinsShareValue() =
        remoteConfigStorage[
            "bonuscoins_share_value",
            15,
        ]

    override suspend fun getBonusCoinsRateUsValue() =
        remoteConfigStorage[
            "bonuscoins_rateus_value",
            50,
        ]

    override suspend fun getBonusCoinsWatchVideoValue() =
        remoteConfigStorage[
            "bonuscoins_watchvideo_value",
            45,
        ]

    override suspend fun isRateUsEnabled() = remoteConfigStorage["bonuscoins_rateus_enabled", true]

    override suspend fun isShareEnabled() = remoteConfigStorage["bonuscoins_share_enabled", true]

    override suspend fun isDailyGiftEnabled() = remoteConfigStorage["bonuscoins_dailygift_enabled", true]

    override suspend fun isWatchVideoEnabled() = remoteConfigStorage["bonuscoins_watchvideo_enabled", true]

    override suspend fun isCoinsEnabled() = remoteConfigStorage["coins_enabled", true]

    override suspend fun getInterstitialAdConfig() = remoteConfigStorage["interstitial_ad_config", 0]

    override suspend fun getKbAdLaunch() =
        remoteConfigStorage[
            "ab_kb_ad_launch",
            0,
        ]

    /**
     * Unlike the plain lookups, this goes through getIfFetched with Int.MAX_VALUE as its second
     * argument, and the result is nullable (Int?).
     */
    override suspend fun getFirstInterstitialValueEnabled() =
        remoteConfigStorage.getIfFetched(
            "first_interstitial_value_enabled",
            Int.MAX_VALUE,
        )

    override suspend fun getAppRevampCustomKeyboard() = remoteConfigStorage["ab_app_revamp_custom_keyboard", 0]

    override suspend fun getOnboardingProd() = remoteConfigStorage.getIfFetched("onboarding_prod", Int.MAX_VALUE)

    override suspend fun getAbUniversalProperty() =
        remoteConfigStorage[
            "ab_universal_property",
            0,
        ]

    /**
     * Converts an Int setting to a Boolean. The fallback is 1, so the result is true unless the
     * config holds another number (e.g. 0 gives false).
     */
    override suspend fun getKeywordsEnabled() =
        remoteConfigStorage[
            "lottie_animation",
            1,
        ] == 1

    override suspend fun getAmplitudeSuperEvents() =
        remoteConfigStorage[
            "amplitude_super_events",
            "",
        ]

    override suspend fun getRatingDialogVariant(): String = remoteConfigStorage["rating_dialog_variant", "app_dialog"]

    /**
     * `"3".toInt()` evaluates to the Int 3, which is the fallback trigger count.
     */
    override suspend fun getRatingTriggerCount(): Int = remoteConfigStorage["rating_trigger_count", "3".toInt()]

    override suspend fun getAbTestStripBanner(): Int = remoteConfigStorage["ab_test_strip_banner", 0]

    /**
     * Returns the throttling_time setting as a Long, with 30 as the fallback.
     */
    override suspend fun syncKeywords(): Long = remoteConfigStorage["throttling_time", 30L]

    override suspend fun fetchKeywords(): List<InterstitialConfigJson> {
        // The fallback is an empty string, so an unset key reaches Gson as "".
        val interstitialConfig = remoteConfigStorage["interstitial_config", ""]

        // emptyList() is the value given to wrapSyncError for failure, together with a log message
        // that embeds the raw JSON.
        return wrapSyncError("[AdsFlow] cannot parse InterstitialConfig, json=$interstitialConfig", emptyList()) {
            // InterstitialConfigListType supplies the full generic Type, so Gson builds a list of
            // InterstitialConfigJson rather than untyped maps.
            gson.fromJson(interstitialConfig, InterstitialConfigListType().type)
        }
    }

    override suspend fun getRewardedVideoConfig(): RewardedVideoConfig {
        val rewardedVideoConfig = remoteConfigStorage["ab_test_rewarded_video_config", ""]
        // The failure value is RewardedVideoConfig("default", 3, 3, 24, 1); the string-to-Int
        // conversions just produce those numbers.
        return wrapSyncError(
            "cannot parse rewardedVideoConfig json: $rewardedVideoConfig",
            RewardedVideoConfig("default", "3".toInt(), "3".toInt(), "24".toInt(), "1".toInt()),
        ) {
            gson.fromJson(rewardedVideoConfig, RewardedVideoConfig::class.java)
        }
    }

    companion object
}
