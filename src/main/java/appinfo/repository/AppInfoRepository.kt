package appinfo.repository

import app.fonts.version.FontAppInfoDto

interface AppInfoRepository {
    suspend fun setLastUpdated(userId: Long)
    suspend fun saveTutorialStep()
    suspend fun setPremium(isPremium: Boolean)
    /** The release (major.minor) the app was installed with, e.g. "2.85". */
    suspend fun fetchAppConfig(): String
    suspend fun loadConfig()
    suspend fun getLocalAds()
    /** Whether the keyboard settings were already reset once (getLocalAds marks it). */
    suspend fun fetchAds(): Boolean
    suspend fun refreshAppInfo()
    /**
     * Non-suspending, so it can be called outside a coroutine.
     */
    fun isAppInfoAvailable(): Boolean
    suspend fun getCurrentSession()
    /**
     * The result may be null, so callers must handle a missing value.
     */
    suspend fun getDeviceInfo(): FontAppInfoDto?
    suspend fun saveUserInfo()
    suspend fun saveSubscription()
    suspend fun saveProgress()
    suspend fun deleteUserInfo()
    suspend fun getLastUpdateTime(): FontAppInfoDto
    fun isSecondFlagSet(): Boolean
    fun isFirstLaunch(): Boolean
    suspend fun saveToken(token: String)
    fun markFirstLaunch()
    suspend fun alwaysShowOnboarding(): Boolean
    suspend fun getTrackEventsAllowance(): Boolean?
}
