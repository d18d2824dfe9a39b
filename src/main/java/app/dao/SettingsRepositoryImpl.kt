/*
 * Stores the app's settings, one-shot flags, counters and timestamps in a Preferences DataStore
 * and serves them through the ContentDao interface. Most getters make a single suspend read
 * through readPreference with a literal or constructor-supplied fallback, and most setters write
 * one key through writePreference. Counters go through incrementCounter, and
 * resetKeyboardOpenCounter edits two keys in one transaction. A few values are exposed as Flows
 * mapped from dataStore.data, so collectors get updates as the store changes. All keys are
 * declared in the companion object, and their string names are what the store keeps on disk.
 */
package app.dao

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.DataStoreKeyFlow
import app.datastore.incrementCounter
import app.datastore.readPreference
import app.datastore.writePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The four Int parameters are fallbacks for the four remote-tunable values read below. The class
 * keeps no state besides the DataStore, so each call goes to the store.
 */
class SettingsRepositoryImpl(
    private val defaultUnicodeFontsPeriodHours: Int,
    private val defaultUnlockContentAmount: Int,
    private val defaultUnicodeFontsAmount: Int,
    private val defaultUnlockWidgetAmount: Int,
    private val dataStore: DataStore<Preferences>
) : ContentDao {

    /**
     * Each of these four getters pairs one Int key with the constructor value of the same meaning.
     * Nothing in this class writes these four keys.
     */
    override suspend fun getUnicodeFontsRequiredAmount(): Int {
        return dataStore.readPreference(defaultUnicodeFontsAmount, unicodeFontsRequiredAmount)
    }

    override suspend fun getUnlockContentRequiredAmount(): Int {
        return dataStore.readPreference(defaultUnlockContentAmount, unlockContentRequiredAmount)
    }

    override suspend fun getUnlockWidgetRequiredAmount(): Int {
        return dataStore.readPreference(defaultUnlockWidgetAmount, unlockWidgetRequiredAmount)
    }

    override suspend fun getUnicodeFontsUnlockedPeriodHours(): Int {
        return dataStore.readPreference(defaultUnicodeFontsPeriodHours, unicodeFontsUnlockedPeriodHours)
    }

    //Unicode fonts unlock timestamp
    override suspend fun getUnicodeFontsUnlockEndTimestamp(): Long {
        // -1L is passed as the fallback. That value lies below any real epoch millisecond time, so
        // callers can tell a missing end time from a stored one.
        return dataStore.readPreference(-1L, unicodeFontsUnlockEndMillis)
    }

    /**
     * The caller's timestamp is stored unchanged. Comparing it with the current time is left to
     * whoever reads it back.
     */
    override suspend fun saveUnicodeFontsUnlockEndTimestamp(timestamp: Long) {
        dataStore.writePreference(timestamp, unicodeFontsUnlockEndMillis)
    }

    override suspend fun getUnicodeFontsVersion(): Int {
        return dataStore.readPreference(0, unicodeFontsVersion)
    }

    // Marks the stored unicode fonts data as version 3.
    override suspend fun updateUnicodeFontsVersion() {
        // A fixed value is written, so calling this again leaves the stored version unchanged.
        dataStore.writePreference(3, unicodeFontsVersion)
    }

    override suspend fun updateAmplitudeSuperEvent(event: String) {
        // This overwrites the previous string rather than appending to it, so only the last event
        // passed in is kept under the key that getAmplitudeSuperEvents reads.
        dataStore.writePreference(event, amplitudeSuperEvents)
    }

    override suspend fun getAmplitudeSuperEvents(): String {
        return dataStore.readPreference("", amplitudeSuperEvents)
    }

    override suspend fun isSetFirstEventAfterSubscriptionTrackedSync(): Boolean {
        return dataStore.readPreference(false, firstEventAfterSubscriptionTracked)
    }

    override suspend fun setFirstEventAfterSubscriptionTrackedSync() {
        // This is a one-way flag. Nothing in this class writes false to it, and the same holds for
        // the other parameterless set methods below.
        dataStore.writePreference(true, firstEventAfterSubscriptionTracked)
    }

    override val isKeyboardVibrationEnabled: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[keyboardVibrationEnabled] ?: true
        }

    override suspend fun setKeyboardVibrationEnabled(enabled: Boolean) {
        dataStore.writePreference(enabled, keyboardVibrationEnabled)
    }

    override suspend fun getKeyboardOpenCountTotal(): Int {
        return dataStore.readPreference(0, keyboardOpenCountTotal)
    }

    override suspend fun increaseKeyboardOpenTotalCount() {
        // Increment by one, capped at Int.MAX_VALUE.
        dataStore.incrementCounter(keyboardOpenCountTotal, delta = 1, maxValue = Int.MAX_VALUE)
    }

    override suspend fun getKeyboardOpenCountUpdatedTimeMillis(): Long {
        return dataStore.readPreference(0L, keyboardOpenCountUpdatedMillis)
    }

    /**
     * The timestamp is stored apart from the count. increaseKeyboardOpenTotalCount does not touch
     * it, and only this setter and resetKeyboardOpenCounter write it.
     */
    override suspend fun setKeyboardOpenCountUpdatedTimeMillis(value: Long) {
        dataStore.writePreference(value, keyboardOpenCountUpdatedMillis)
    }

    override suspend fun resetKeyboardOpenCounter() {
        // Atomic reset + updated timestamp update
        dataStore.edit { preferences ->
            preferences[keyboardOpenCountTotal] = 0
            // The time comes from the wall clock, so a device clock change shifts what later
            // comparisons against this value see. Writing both keys in the same edit block means
            // no collector observes a zero count paired with the old timestamp.
            preferences[keyboardOpenCountUpdatedMillis] = System.currentTimeMillis()
        }
    }

    override val keyboardSettingsResetFlow: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[keyboardSettingsReset] ?: false
        }

    override suspend fun isKeyboardSettingsReset(): Boolean {
        return dataStore.readPreference(false, keyboardSettingsReset)
    }

    /**
     * Despite the name, this only sets the flag to true. No other settings key is cleared here.
     */
    override suspend fun resetKeyboardSettings() {
        dataStore.writePreference(true, keyboardSettingsReset)
    }

    override val isCharacterTypedFirstTimeTracked: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[characterTypedFirstTimeTracked] ?: false
        }

    override suspend fun setCharacterTypedFirstTimeTracked() {
        dataStore.writePreference(true, characterTypedFirstTimeTracked)
    }

    override val keywordsEnabledFlow: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[keywordsEnabled] ?: true
        }

    override suspend fun isKeywordsEnabled(): Boolean {
        return dataStore.readPreference(true, keywordsEnabled)
    }

    override suspend fun setKeywordsEnabled(enabled: Boolean) {
        dataStore.writePreference(enabled, keywordsEnabled)
    }

    override suspend fun isAlwaysShowOnBoardingEnabled(): Boolean {
        return dataStore.readPreference(false, alwaysShowOnboarding)
    }

    override suspend fun setAlwaysShowOnBoardingEnabled(enabled: Boolean) {
        dataStore.writePreference(enabled, alwaysShowOnboarding)
    }

    override suspend fun getAlwaysShowBannerInfoEnabled(): Boolean {
        return dataStore.readPreference(true, alwaysShowBannerInfo)
    }

    override suspend fun setAlwaysShowBannerInfoEnabled(enabled: Boolean) {
        dataStore.writePreference(enabled, alwaysShowBannerInfo)
    }

    override val isFakeFullAccessEnabled: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[fakeFullAccess] ?: true
        }

    override val extraMenuShownBefore: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[shouldShowRate] ?: false
        }

    override suspend fun setExtraMenuShownBefore(shown: Boolean) {
        dataStore.writePreference(shown, shouldShowRate)
    }

    override suspend fun onBoardingShownBefore(): Boolean {
        // The onboarding state is kept under the keyboardUserTestShown key, and setOnBoardingShown
        // writes true to the same key.
        return dataStore.readPreference(false, keyboardUserTestShown)
    }

    override suspend fun setOnBoardingShown() {
        dataStore.writePreference(true, keyboardUserTestShown)
    }

    override suspend fun hasShownRestorePurchaseDialog(): Boolean {
        return dataStore.readPreference(false, purchaseRestoreTracked)
    }

    override suspend fun setRestorePurchaseDialogShown() {
        dataStore.writePreference(true, purchaseRestoreTracked)
    }

    /**
     * The value is written as given. This class has no getter for isFirstEntering.
     */
    override suspend fun setFirstEntering(isIt: Boolean) {
        dataStore.writePreference(isIt, isFirstEntering)
    }

    override suspend fun setShowedCategoryThemeHint() {
        dataStore.writePreference(true, showedCategoryThemeHint)
    }

    override suspend fun increaseOnBoardingScreenCount() {
        // The onboarding screen count is only incremented here. Nothing in this class reads it.
        dataStore.incrementCounter(onBoardingScreenCount, delta = 1, maxValue = Int.MAX_VALUE)
    }

    /**
     * getName returns the nameShownOnBoarding flag, not a name. It reads false until setName
     * writes true.
     */
    override suspend fun getName(): Boolean {
        return dataStore.readPreference(false, nameShownOnBoarding)
    }

    override suspend fun setName() {
        dataStore.writePreference(true, nameShownOnBoarding)
    }

    override suspend fun isInitialEarnedCoinsDialogShown(): Boolean {
        return dataStore.readPreference(false, initialEarnedCoinsDialogShown)
    }

    override suspend fun setInitialEarnedCoinsDialogShown() {
        dataStore.writePreference(true, initialEarnedCoinsDialogShown)
    }

    /**
     * Paired with setAppRateForCoinsInPending on the appRatedForCoins key, with false passed as
     * the fallback.
     */
    override suspend fun isAppRateForCoinsInPending(): Boolean {
        return dataStore.readPreference(false, appRatedForCoins)
    }

    override suspend fun setAppRateForCoinsInPending() {
        dataStore.writePreference(true, appRatedForCoins)
    }

    override suspend fun getSharedAppForCoinsLastMillis(): Long {
        // -1L is passed as the fallback, the same convention used for the daily gift time and the
        // unicode fonts end time.
        return dataStore.readPreference(-1L, sharedForCoinsLastMillis)
    }

    override suspend fun setSharedAppForCoinsLastMillis(value: Long) {
        dataStore.writePreference(value, sharedForCoinsLastMillis)
    }

    override suspend fun getDailyGiftLastMillis(): Long {
        return dataStore.readPreference(-1L, dailyGiftLastMillis)
    }

    override suspend fun setDailyGiftLastMillis(value: Long) {
        dataStore.writePreference(value, dailyGiftLastMillis)
    }

    /**
     * Reads false until setEarlyQuitNotificationShown has run.
     */
    override suspend fun isEarlyQuitNotificationShown(): Boolean {
        return dataStore.readPreference(false, earlyQuitNotificationShown)
    }

    override suspend fun setEarlyQuitNotificationShown() {
        dataStore.writePreference(true, earlyQuitNotificationShown)
    }

    override suspend fun saveLocalUserId(localUserId: String) {
        // The id is stored as a plain string. getLocalUserId passes an empty string as its
        // fallback.
        dataStore.writePreference(localUserId, qonversionUserId)
    }

    override suspend fun getLocalUserId(): String {
        return dataStore.readPreference("", qonversionUserId)
    }

    override suspend fun saveInstanceAppId(instanceAppId: String) {
        dataStore.writePreference(instanceAppId, firebaseAppInstanceId)
    }

    override suspend fun getInstanceAppId(): String {
        return dataStore.readPreference("", firebaseAppInstanceId)
    }

    override suspend fun saveLicenseCheck(licenseCheck: String?) {
        // The Companion qualifier is required because the parameter named licenseCheck shadows the
        // key of the same name. Without it this would not compile, since a String? is not a key.
        // The nullable value is handed to writePreference as is.
        dataStore.writePreference(licenseCheck, Companion.licenseCheck)
    }

    override suspend fun getLicenseCheck(): String? {
        // first() collects DataStoreKeyFlow only until its first value and then cancels, turning
        // the Flow into a one-shot read. The same pattern serves all three nullable getters:
        // license check, theme id and allowTrackEvents.
        return DataStoreKeyFlow(dataStore.data, licenseCheck).first()
    }

    override suspend fun setCurrentKeyboardThemeId(themeId: String?) {
        dataStore.writePreference(themeId, currentKeyboardThemeId)
    }

    override suspend fun getCurrentKeyboardThemeId(): String? {
        return DataStoreKeyFlow(dataStore.data, currentKeyboardThemeId).first()
    }

    override suspend fun setAllowTrackEvents(allowed: Boolean?) {
        // The parameter and return type are both Boolean?, so unlike the readPreference-based
        // getters no fallback value is supplied here.
        dataStore.writePreference(allowed, allowTrackEvents)
    }

    override suspend fun getAllowTrackEvents(): Boolean? {
        return DataStoreKeyFlow(dataStore.data, allowTrackEvents).first()
    }

    override suspend fun getAppCheckUpdateInstallNewVersion(): Boolean {
        // The getter and isInstalledNewVersion share the appCheckUpdateInstallNewVersion key, and
        // true is passed as the fallback.
        return dataStore.readPreference(true, appCheckUpdateInstallNewVersion)
    }

    override suspend fun isInstalledNewVersion(isIt: Boolean) {
        dataStore.writePreference(isIt, appCheckUpdateInstallNewVersion)
    }

    override suspend fun saveInstallReleaseVersion(releaseVersion: String) {
        dataStore.writePreference(releaseVersion, installReleaseVersion)
    }

    override suspend fun getInstallReleaseVersion(): String {
        // "1.0" is passed as the fallback when no install version has been saved.
        return dataStore.readPreference("1.0", installReleaseVersion)
    }

    override suspend fun getLastAppVersion(): Long {
        return dataStore.readPreference(-1L, lastAppVersion)
    }

    override suspend fun saveLastAppVersion(version: Long) {
        dataStore.writePreference(version, lastAppVersion)
    }

    override suspend fun getWatchedRewardedInterstitialCount(): Int {
        return dataStore.readPreference(0, watchedRewardedCount)
    }

    override suspend fun updateWatchedRewardedInterstitialCount(newCount: Int) {
        // The count is replaced with the caller's value, so the caller must compute newCount.
        // There is no increment helper for this key.
        dataStore.writePreference(newCount, watchedRewardedCount)
    }

    override suspend fun increaseRestartCount() {
        dataStore.incrementCounter(restartCount, delta = 1, maxValue = Int.MAX_VALUE)
    }

    override suspend fun resetRestartCount() {
        // The reset is a plain writePreference of 0 rather than an edit block, since only one key
        // changes.
        dataStore.writePreference(0, restartCount)
    }

    override val shouldShowRateFlow: Flow<Boolean>
        get() = ShouldShowRateFlow(dataStore.data)

    override val restartCountFlow: Flow<Int>
        get() = RestartCountFlow(dataStore.data)

    /**
     * The key strings are the names the DataStore persists. Renaming a string here makes
     * previously stored values unreachable under the new key. The companion is internal, so the
     * same keys are visible throughout the module.
     */
    internal companion object {
        val keyboardUserTestShown = booleanPreferencesKey("KEYBOARD_USER_TEST_SHOWED")
        val nameShownOnBoarding = booleanPreferencesKey("NAME_IS_SHOW_ON_BOARDING")
        val purchaseRestoreTracked = booleanPreferencesKey("IS_PURCHASE_RESTORE_TRACKED")
        val isFirstEntering = booleanPreferencesKey("IS_FIRST_ENTERING")
        val appCheckUpdateInstallNewVersion = booleanPreferencesKey("APP_CHECK_UPDATE_INSTALL_NEW_VERSION")
        val showedCategoryThemeHint = booleanPreferencesKey("SHOWED_CATEGORY_THEME_HINT")
        // This name is lowercase, unlike the others. Changing its spelling would orphan the stored
        // version.
        val lastAppVersion = longPreferencesKey("last_app_version")
        val licenseCheck = stringPreferencesKey("IS_CHECK_LICENSE")
        val restartCount = intPreferencesKey("KEY_RESTART_COUNT")
        val shouldShowRate = booleanPreferencesKey("KEY_SHOULD_SHOW_RATE")
        val onBoardingScreenCount = intPreferencesKey("ON_BOARDING_SCREEN_COUNT")
        val allowTrackEvents = booleanPreferencesKey("ALLOW_TRACK_EVENTS")
        val currentKeyboardThemeId = stringPreferencesKey("CURRENT_KEYBOARD_THEME_ID")
        val earlyQuitNotificationShown = booleanPreferencesKey("IS_EARLY_QUIT_NOTIFICATION_SHOWN")
        val qonversionUserId = stringPreferencesKey("QONVERSION_USER_ID")
        val firebaseAppInstanceId = stringPreferencesKey("FIREBASE_APP_INSTANCE_ID")
        val installReleaseVersion = stringPreferencesKey("INSTALL_RELEASE_VERSION")
        val unicodeFontsUnlockEndMillis = longPreferencesKey("UNLOCK_UNICODE_FONTS_ENDING_MILLIS")
        val remoteConfigAiTuneParameterPresets = stringPreferencesKey("REMOTE_CONFIG_AI_TUNE_PARAMETER_PRESETS")
        val amplitudeSuperEvents = stringPreferencesKey("AMPLITUDE_SUPER_EVENTS")
        val firstEventAfterSubscriptionTracked =
            booleanPreferencesKey("IS_FIRST_EVENT_AFTER_SUBSCRIPTION_SCREEN_TRACKED")
        val keyboardVibrationEnabled = booleanPreferencesKey("KEYBOARD_VIBRATION_OPTION_ENABLE")
        val rewardedVideoConfigId = stringPreferencesKey("REWARDED_VIDEO_CONFIG_ID")
        val unlockContentRequiredAmount = intPreferencesKey("UNLOCK_CONTENT_REQUIRED_AMOUNT")
        val unicodeFontsRequiredAmount = intPreferencesKey("UNLOCK_UNICODE_FONTS_REQUIRED_AMOUNT")
        val unlockWidgetRequiredAmount = intPreferencesKey("UNLOCK_WIDGET_REQUIRED_AMOUNT")
        val unicodeFontsUnlockedPeriodHours = intPreferencesKey("UNICODE_FONTS_UNLOCKED_PERIOD_HOURS")
        val characterTypedFirstTimeTracked = booleanPreferencesKey("IS_CHARACTER_TYPED_FIRST_TIME_TRACKED")
        val appRatedForCoins = booleanPreferencesKey("IS_APP_RATED_FOR_COINS")
        val sharedForCoinsLastMillis = longPreferencesKey("SHARED_FOR_COINS_LAST_MILLIS")
        val dailyGiftLastMillis = longPreferencesKey("DAILY_GIFT_LAST_MILLIS")
        val initialEarnedCoinsDialogShown = booleanPreferencesKey("IS_INITIAL_EARNED_COINS_DIALOG_SHOWN")
        val watchedRewardedCount = intPreferencesKey("WATCHED_REWARDED_COUNT")
        val keyboardOpenCountTotal = intPreferencesKey("KEYBOARD_OPEN_COUNT_TOTAL")
        val unicodeFontsVersion = intPreferencesKey("UNICODE_FONTS_VERSION")
        val keyboardOpenCountUpdatedMillis = longPreferencesKey("KEYBOARD_OPEN_COUNT_LAST_UPDATED_MILLIS")
        val keyboardSettingsReset = booleanPreferencesKey("KEYBOARD_SETTINGS_RESET")
        val keywordsEnabled = booleanPreferencesKey("KEYWORDS_ENABLED")
        val alwaysShowOnboarding = booleanPreferencesKey("ALWAYS_SHOW_ONBOARDING")
        val alwaysShowBannerInfo = booleanPreferencesKey("ALWAYS_SHOW_BANNER_INFO")
        val fakeFullAccess = booleanPreferencesKey("FAKE_FULL_ACCESS")
    }
}
