/*
 * Contract for reading remote config values by key with typed defaults, listing every value, and
 * observing when initialization ends.
 */
package app.remoteconfig

import kotlinx.coroutines.flow.StateFlow
import java.util.LinkedHashMap

interface RemoteConfigStorage  {

    suspend fun <T : Int?> getIfFetched(key: String, defaultValue: T): T?

    suspend operator fun <T> get(key: String, defaultValue: T): T

    fun getAll(): LinkedHashMap<String, *>

    fun isInitialized(): StateFlow<Boolean>

}
