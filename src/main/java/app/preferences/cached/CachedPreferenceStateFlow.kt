package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.datastore.writeToStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A [MutableStateFlow] mirroring a single preference. New values are applied to the in-memory
 * state right away and written to [dataStore] under [key].
 */
abstract class CachedPreferenceStateFlow<T>(
    private val dataStore: DataStore<Preferences>,
    private val writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,
    private val key: Preferences.Key<T>,
    read: (Preferences) -> T,
) : MutableStateFlow<T> {

    /**
     * Seeded with what read returns for an empty store, so value is usable before the hydrator has
     * loaded anything.
     */
    internal val state: MutableStateFlow<T> = MutableStateFlow(read(emptyPreferences()))
    internal var written = false
    internal val lock = Any()

    init {
        // Once the store loads, hydration replaces the in-memory state with the value read from
        // the first stored Preferences, unless a value has already been set.
        hydrator.addTarget { synchronized(lock) { if (!written) state.value = read(it) } }
    }

    override var value: T
        get() = state.value
        set(value) {
            // Held by every writer so the flag and the state change together.
            synchronized(lock) {
                written = true
                state.value = value
            }
            // The setter returns before the store is written. A write failure surfaces in
            // writeScope, not to the caller.
            writeScope.launch { writeToStore(value, dataStore, key) }
        }

    override fun compareAndSet(expect: T, update: T): Boolean {
        val result = synchronized(lock) {
            state.compareAndSet(expect, update)
                .also { if (it) written = true }
        }
        // Only a successful swap is persisted.
        if (result) writeScope.launch { writeToStore(update, dataStore, key) }
        return result
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        state.collect(collector)
    }

    override fun resetReplayCache() {
        state.resetReplayCache()
    }

    /**
     * Setting value never suspends, so this always reports success.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    /**
     * Unlike the setter, this suspends until the store write has finished.
     */
    override suspend fun emit(value: T) {
        synchronized(lock) {
            written = true
            state.value = value
        }
        writeToStore(value, dataStore, key)
    }

    override val subscriptionCount: StateFlow<Int>
        get() = state.subscriptionCount

    override val replayCache: List<T>
        get() = state.replayCache
}
