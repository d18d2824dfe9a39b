/*
 * Declares the reads and writes for the app's stored settings and flags. Its functions are all
 * suspend, so callers need a coroutine, while its val members are Flows that callers collect to
 * follow a value over time. Most settings come as a getter and setter pair, and a few, such as
 * keyboard reset and keywords, also add a Flow for the same value. The interface sets no call
 * order beyond these pairs.
 */
package app.dao

import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings and flags (one Preferences DataStore, SettingsRepositoryImpl): unlock
 * amounts and periods, counters, one-time flags and ids.
 */
interface ContentDao {

    suspend fun getUnicodeFontsRequiredAmount(): Int

    /**
     * The three required amounts are plain Int reads with no matching setters here.
     */
    suspend fun getUnlockContentRequiredAmount(): Int

    suspend fun getUnlockWidgetRequiredAmount(): Int

    suspend fun getUnicodeFontsUnlockedPeriodHours(): Int

    /**
     * Paired with saveUnicodeFontsUnlockEndTimestamp below, this reads the stored end time back as
     * a Long.
     */
    suspend fun getUnicodeFontsUnlockEndTimestamp(): Long

    suspend fun saveUnicodeFontsUnlockEndTimestamp(timestamp: Long)

    suspend fun getUnicodeFontsVersion(): Int

    /**
     * Takes no argument, so the new version value is chosen by the implementation rather than by
     * the caller.
     */
    suspend fun updateUnicodeFontsVersion()

    suspend fun updateAmplitudeSuperEvent(event: String)

    /**
     * Returns one String, while updateAmplitudeSuperEvent takes one event per call.
     */
    suspend fun getAmplitudeSuperEvents(): String

    suspend fun isSetFirstEventAfterSubscriptionTrackedSync(): Boolean

    suspend fun setFirstEventAfterSubscriptionTrackedSync()

    val isKeyboardVibrationEnabled: Flow<Boolean>

    /**
     * Writes the value that isKeyboardVibrationEnabled above exposes as a Flow.
     */
    suspend fun setKeyboardVibrationEnabled(enabled: Boolean)

    suspend fun getKeyboardOpenCountTotal(): Int

    suspend fun increaseKeyboardOpenTotalCount()

    suspend fun getKeyboardOpenCountUpdatedTimeMillis(): Long

    suspend fun setKeyboardOpenCountUpdatedTimeMillis(value: Long)

    suspend fun resetKeyboardOpenCounter()

    /**
     * The same reset state is also available as the one-shot read isKeyboardSettingsReset.
     */
    val keyboardSettingsResetFlow: Flow<Boolean>

    suspend fun isKeyboardSettingsReset(): Boolean

    suspend fun resetKeyboardSettings()

    val isCharacterTypedFirstTimeTracked: Flow<Boolean>

    suspend fun setCharacterTypedFirstTimeTracked()

    val keywordsEnabledFlow: Flow<Boolean>

    suspend fun isKeywordsEnabled(): Boolean

    suspend fun setKeywordsEnabled(enabled: Boolean)

    suspend fun isAlwaysShowOnBoardingEnabled(): Boolean

    suspend fun setAlwaysShowOnBoardingEnabled(enabled: Boolean)

    suspend fun getAlwaysShowBannerInfoEnabled(): Boolean

    suspend fun setAlwaysShowBannerInfoEnabled(enabled: Boolean)

    /**
     * Only a Flow is declared for this value, with no setter in this interface.
     */
    val isFakeFullAccessEnabled: Flow<Boolean>

    val extraMenuShownBefore: Flow<Boolean>

    suspend fun setExtraMenuShownBefore(shown: Boolean)

    suspend fun onBoardingShownBefore(): Boolean

    suspend fun setOnBoardingShown()

    suspend fun hasShownRestorePurchaseDialog(): Boolean

    suspend fun setRestorePurchaseDialogShown()

    /** IS_FIRST_ENTERING. */
    suspend fun setFirstEntering(isIt: Boolean)

    /** SHOWED_CATEGORY_THEME_HINT. */
    suspend fun setShowedCategoryThemeHint()

    /** ON_BOARDING_SCREEN_COUNT. */
    suspend fun increaseOnBoardingScreenCount()

    suspend fun getName(): Boolean

    suspend fun setName()

    suspend fun isInitialEarnedCoinsDialogShown(): Boolean

    suspend fun setInitialEarnedCoinsDialogShown()

    suspend fun isAppRateForCoinsInPending(): Boolean

    suspend fun setAppRateForCoinsInPending()

    suspend fun getSharedAppForCoinsLastMillis(): Long

    suspend fun setSharedAppForCoinsLastMillis(value: Long)

    suspend fun getDailyGiftLastMillis(): Long

    suspend fun setDailyGiftLastMillis(value: Long)

    suspend fun isEarlyQuitNotificationShown(): Boolean

    suspend fun setEarlyQuitNotificationShown()

    suspend fun saveLocalUserId(localUserId: String)

    suspend fun getLocalUserId(): String

    suspend fun saveInstanceAppId(instanceAppId: String)

    suspend fun getInstanceAppId(): String

    /**
     * Accepts null, and getLicenseCheck can return null in turn.
     */
    suspend fun saveLicenseCheck(licenseCheck: String?)

    suspend fun getLicenseCheck(): String?

    suspend fun setCurrentKeyboardThemeId(themeId: String?)

    /**
     * Nullable on both sides, so null can be stored and read back as the theme id.
     */
    suspend fun getCurrentKeyboardThemeId(): String?

    suspend fun setAllowTrackEvents(allowed: Boolean?)

    /**
     * Returns Boolean?, which gives three states: true, false, or null.
     */
    suspend fun getAllowTrackEvents(): Boolean?

    suspend fun getAppCheckUpdateInstallNewVersion(): Boolean

    /**
     * Takes a Boolean and returns nothing, so it is a write despite its name.
     */
    suspend fun isInstalledNewVersion(isIt: Boolean)

    suspend fun saveInstallReleaseVersion(releaseVersion: String)

    suspend fun getInstallReleaseVersion(): String

    suspend fun getLastAppVersion(): Long

    suspend fun saveLastAppVersion(version: Long)

    suspend fun getWatchedRewardedInterstitialCount(): Int

    /**
     * Takes the full new count, whereas increaseRestartCount takes no value.
     */
    suspend fun updateWatchedRewardedInterstitialCount(newCount: Int)

    suspend fun increaseRestartCount()

    /** The rate prompt's flag (KEY_SHOULD_SHOW_RATE, true until stored false); written by setExtraMenuShownBefore. */
    val shouldShowRateFlow: Flow<Boolean>

    /** The restart count (KEY_RESTART_COUNT), 0 when unset. */
    val restartCountFlow: Flow<Int>

    /**
     * Clears the count that restartCountFlow exposes.
     */
    suspend fun resetRestartCount()
}
