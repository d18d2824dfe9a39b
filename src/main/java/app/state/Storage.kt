package app.state

/**
 * The rewarded-video counters for unlocking content and unicode fonts; clear and getKey are the
 * only members that do not suspend, so they can be called outside a coroutine.
 */
interface Storage {
    suspend fun syncUserData(): Int
    suspend fun getLeftUnlockContentUnitRewardedVideoCount(): Int
    suspend fun resetUnlockContentRewardedVideoCount()
    fun clear()
    suspend fun getLeftUnlockUnicodeFontsRewardedVideoCount(): Int
    suspend fun resetUnlockUnicodeFontsRewardedVideoCount()
    suspend fun unlockUnicodeFontsRewardedVideoWatched()
    suspend fun getUnlockUnicodeFontsRewardedVideoCount(): Int
    suspend fun getUnlockContentRewardedVideoCount(): Int
    suspend fun clearUserData()
    fun getKey(): String
}
