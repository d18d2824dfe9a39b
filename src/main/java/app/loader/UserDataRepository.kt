package app.loader

import app.state.UnlockingPeriod

/**
 * Parameters of unlocked content: stored user data and how long unlocked unicode fonts stay open.
 */
interface UserDataRepository {

    suspend fun loadUserData(): Int

    suspend fun saveUserData(): Int

    suspend fun clearUserData(): Int

    suspend fun getUnicodeFontsUnlockingPeriod(): UnlockingPeriod
}
