/*
 * Declares the read-only remote config values: coin prices and bonus amounts, switches that turn
 * each coin source on or off, A/B test variants, rating-dialog settings, and the rewarded-video
 * config. Every member suspends, so callers must be in a coroutine. The companion object is empty.
 */
package app.rewardedvideo

import app.ads3.RewardedVideoConfig

interface RemoteConfigDataSource {
    suspend fun getDefaultCoinsBalance(): Int

    suspend fun getKeyboardsCoinsValue(): Int

    suspend fun getFontsCoinsValue(): Int

    suspend fun getWallpaperCoinsValue(): Int

    suspend fun getIconsCoinsValue(): Int

    suspend fun getWidgetsCoinsValue(): Int

    suspend fun getCoinsSlot1Value(): Int

    suspend fun getCoinsSlot2Value(): Int

    suspend fun getCoinsSlot3Value(): Int

    suspend fun getCoinsSlot4Value(): Int

    suspend fun getBonusCoinsDailyGiftValue(): Int

    suspend fun getBonusCoinsShareValue(): Int

    suspend fun getBonusCoinsRateUsValue(): Int

    suspend fun getBonusCoinsWatchVideoValue(): Int

    /** Whether each way to get coins is offered; on unless remote config turns it off. */
    suspend fun isRateUsEnabled(): Boolean

    suspend fun isShareEnabled(): Boolean

    suspend fun isDailyGiftEnabled(): Boolean

    suspend fun isWatchVideoEnabled(): Boolean

    suspend fun isCoinsEnabled(): Boolean

    /**
     * The A/B getters here are the remote side of the same-named values in AbTestDataSource.
     */
    suspend fun getInterstitialAdConfig(): Int

    suspend fun getKbAdLaunch(): Int

    /**
     * Nullable, unlike most members: the implementation reads it with getIfFetched rather than a
     * plain fallback get.
     */
    suspend fun getFirstInterstitialValueEnabled(): Int?

    suspend fun getAppRevampCustomKeyboard(): Int

    /**
     * Nullable for the same reason as getFirstInterstitialValueEnabled.
     */
    suspend fun getOnboardingProd(): Int?

    suspend fun getAbUniversalProperty(): Int

    suspend fun getKeywordsEnabled(): Boolean

    suspend fun getAmplitudeSuperEvents(): String

    suspend fun getRatingDialogVariant(): String

    suspend fun getRatingTriggerCount(): Int

    suspend fun getRewardedVideoConfig(): RewardedVideoConfig

    suspend fun getAbTestStripBanner(): Int

    companion object
}
