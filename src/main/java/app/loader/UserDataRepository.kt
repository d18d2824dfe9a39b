package app.loader

import app.state.UnlockingPeriod

/**
 * Parameters of unlocked content: stored user data and how long unlocked unicode fonts stay open.
 */
interface UserDataRepository {

    suspend fun loadUserData(): Any

    suspend fun saveUserData(): Any

    suspend fun clearUserData(): Any

    suspend fun getUnicodeFontsUnlockingPeriod(): UnlockingPeriod
}
