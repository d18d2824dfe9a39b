/*
 * App-state reads and writes around FontAppInfo, onboarding and premium flags; getCurrentInfo and
 * getLastInfo both return a non-null FontAppInfo.
 */
package app.state

import model.FontAppInfo

/**
 * Apart from isPurchased, every operation suspends, so callers need a coroutine.
 */
interface StepRepository {
    fun isPurchased(): Boolean
    suspend fun setLastUpdated(lastUpdate: Long)
    suspend fun setPremium(premium: Boolean)
    suspend fun refreshAppInfo(): Any?
    suspend fun deleteUserInfo()
    suspend fun saveUserInfo()
    suspend fun loadConfig()
    suspend fun saveTutorialStep()
    suspend fun saveProgress()
    suspend fun saveSubscription()
    suspend fun getCurrentInfo(): FontAppInfo
    suspend fun getLastInfo(): FontAppInfo
    suspend fun saveVersionToken()
    suspend fun isOnboardingShown(): Boolean
    suspend fun alwaysShowOnboarding(): Boolean
    /**
     * The Boolean is nullable, so callers must treat null as a third case besides true and false.
     */
    suspend fun getTrackEventsAllowance(): Boolean?
}
