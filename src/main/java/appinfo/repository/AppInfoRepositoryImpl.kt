/*
 * Implements AppInfoRepository mostly by forwarding each call one-to-one to ContentDao;
 * isAppInfoAvailable and getDeviceInfo go to InputStatusSource instead. Two flags are cached in
 * memory, and isFirstLaunch and isSecondFlagSet read only these cached values, never storage.
 * Construction starts a background load on the IO dispatcher that fills the flags. Several method
 * names differ from the storage call they make, such as fetchAds reading isKeyboardSettingsReset,
 * so the storage call shows what each method does.
 */
package appinfo.repository

import app.dao.ContentDao
import app.fonts.version.FontAppInfoDto
import input.method.InputStatusSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppInfoRepositoryImpl(
    private val appInfoDataSource: InputStatusSource,
    private val appPreferenceStorage: ContentDao
) : AppInfoRepository {

    /**
     * Volatile so that writes from the IO coroutine or from markFirstLaunch are visible to any
     * thread calling isFirstLaunch; this class only ever sets it to true.
     */
    @Volatile
    var firstLaunchFlag = false
    @Volatile
    var secondFlag = false

    /**
     * The constructor does not wait for this load, so both flags read false until the coroutine
     * finishes.
     */
    init {
        // Read initial flags from storage
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // The onboarding flag (NAME_IS_SHOW_ON_BOARDING) and the keyboard user test flag
            // (KEYBOARD_USER_TEST_SHOWED).
            if (appPreferenceStorage.getName()) firstLaunchFlag = true
            // secondFlag takes the stored value as is, whereas firstLaunchFlag is only raised. A
            // markFirstLaunch call made before the load finishes is therefore kept.
            secondFlag = appPreferenceStorage.onBoardingShownBefore()
        }
    }

    override suspend fun setLastUpdated(userId: Long) {
        appPreferenceStorage.saveLastAppVersion(userId)
    }

    override suspend fun loadConfig() {
        appPreferenceStorage.setShowedCategoryThemeHint()
    }

    override suspend fun saveTutorialStep() {
        appPreferenceStorage.setOnBoardingShown()
    }

    /**
     * Reads the release string that saveToken stores.
     */
    override suspend fun fetchAppConfig(): String =
        appPreferenceStorage.getInstallReleaseVersion()

    override suspend fun saveSubscription() {
        appPreferenceStorage.setRestorePurchaseDialogShown()
    }

    override fun isAppInfoAvailable(): Boolean {
        return appInfoDataSource.isActive
    }

    override suspend fun refreshAppInfo() {
        appPreferenceStorage.isInstalledNewVersion(true)
    }

    /**
     * saveUserInfo and deleteUserInfo write the same first-entering flag, as true and false.
     */
    override suspend fun saveUserInfo() {
        appPreferenceStorage.setFirstEntering(true)
    }

    override fun isSecondFlagSet(): Boolean {
        return secondFlag
    }

    /**
     * The token is stored as the install release version and is read back by fetchAppConfig.
     */
    override suspend fun saveToken(token: String) {
        appPreferenceStorage.saveInstallReleaseVersion(token)
    }

    override suspend fun setPremium(isPremium: Boolean) {
        appPreferenceStorage.setAllowTrackEvents(isPremium)
    }

    override suspend fun deleteUserInfo() {
        appPreferenceStorage.setFirstEntering(false)
    }

    override suspend fun saveProgress() {
        appPreferenceStorage.increaseOnBoardingScreenCount()
    }

    override fun isFirstLaunch(): Boolean {
        return firstLaunchFlag
    }

    override suspend fun getCurrentSession() {
        appPreferenceStorage.setName()
    }

    /**
     * Wraps the value that setLastUpdated stores in a FontAppInfoDto.
     */
    override suspend fun getLastUpdateTime(): FontAppInfoDto {
        val userId = appPreferenceStorage.getLastAppVersion()
        return FontAppInfoDto(userId)
    }

    override fun markFirstLaunch() {
        firstLaunchFlag = true
    }

    /**
     * Resets keyboard settings; fetchAds reports whether this reset has happened.
     */
    override suspend fun getLocalAds() {
        appPreferenceStorage.resetKeyboardSettings()
    }

    override suspend fun fetchAds(): Boolean =
        appPreferenceStorage.isKeyboardSettingsReset()

    /**
     * May return null; the result of InputStatusSource is passed through unchanged.
     */
    override suspend fun getDeviceInfo(): FontAppInfoDto? {
        return appInfoDataSource.getCurrentSession()
    }

    override suspend fun alwaysShowOnboarding(): Boolean =
        appPreferenceStorage.isAlwaysShowOnBoardingEnabled()

    /**
     * Nullable; the stored value, including null, is returned unchanged.
     */
    override suspend fun getTrackEventsAllowance(): Boolean? =
        appPreferenceStorage.getAllowTrackEvents()
}
