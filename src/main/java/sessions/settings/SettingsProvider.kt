/*
 * Declares fetching session settings and reading their sampling rate, enablement and cache
 * duration.
 */
package sessions.settings

import kotlin.time.Duration

interface SettingsProvider {
    suspend fun fetchSettings()
    fun getSessionSamplingRate(): Double?
    val sessionEnabled: Boolean?
    val cacheDuration: Duration?
}
