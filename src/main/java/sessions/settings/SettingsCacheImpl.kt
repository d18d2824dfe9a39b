/*
 * Keeps an in-memory copy of the session configuration stored in a DataStore and answers setting
 * queries from it. A coroutine started at construction copies every DataStore emission into an
 * atomic reference. A read that arrives before the first emission blocks once to load the value
 * itself. Writes go only to the DataStore and reach the cache through that collector.
 */
package sessions.settings

import androidx.datastore.core.DataStore
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import qualifiers.Background
import sessions.TimeProvider

class SettingsCacheImpl(
    @Background private val backgroundDispatcher: CoroutineContext,
    private val timeProvider: TimeProvider,
    private val sessionConfigsDataStore: DataStore<SessionConfigs>
) : SettingsCache {
    private val cachedSessionConfigs = AtomicReference<SessionConfigs>()

    init {
        CoroutineScope(backgroundDispatcher).launch {
            sessionConfigsDataStore.data.collect { sessionConfigs ->
                cachedSessionConfigs.set(sessionConfigs)
            }
        }
    }

    override val maxCacheSize: Int?
        get() = sessionConfigs.maxCacheSize
    override val sessionSamplingRate: Double?
        get() = sessionConfigs.sessionSamplingRate

    override suspend fun updateConfigs(sessionConfigs: SessionConfigs) {
        try {
            sessionConfigsDataStore.updateData { sessionConfigs }
        } catch (e: IOException) {
            // Only IOException is caught and discarded, so a failed write leaves the stored and
            // cached values unchanged and the caller is not told. Other exceptions still
            // propagate.
            e.toString()
            // Update failed.
        }
    }

    override val isCacheExpired: Boolean
        get() {
            val cacheEpoch = sessionConfigs.cacheTimestamp
            val cacheDuration = sessionConfigs.cacheDuration
            // A missing timestamp or duration counts as expired. With cacheTimestamp 1000,
            // cacheDuration 500 and a current time of 1500, 1500 - 1000 = 500 >= 500, so the cache
            // is expired; at 1499 it is still valid.
            return cacheEpoch == null ||
                    cacheDuration == null ||
                    timeProvider.currentTime().ms - cacheEpoch >= cacheDuration
        }
    override val sessionEnabled: Boolean?
        get() = sessionConfigs.sessionEnabled

    private val sessionConfigs: SessionConfigs
        get() {
            if (cachedSessionConfigs.get() == null) {
                // The calling thread blocks here until DataStore produces its first value.
                val sessionConfigs =
                    runBlocking(EmptyCoroutineContext) { sessionConfigsDataStore.data.first() }
                // Keep whichever value was stored first, ours or a concurrently collected one.
                do {
                    if (cachedSessionConfigs.compareAndSet(null, sessionConfigs)) {
                        break
                    }
                } while (cachedSessionConfigs.get() == null)
            }
            return cachedSessionConfigs.get()
        }
}
