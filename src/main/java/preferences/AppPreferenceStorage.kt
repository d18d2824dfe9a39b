package preferences

/** The app's stored preferences that the main screen reads. */
interface AppPreferenceStorage {
    suspend fun getAppVersion(): String

    suspend fun migrateFromLegacyVersion()

    /** The Qonversion user id stored for support requests. */
    suspend fun getPurchases(): String

    /** The app version ("2.85") stored at the first start. */
    suspend fun getCachedList(): String
}
