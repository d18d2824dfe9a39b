package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.datastore.writeToStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Read-write [String] property delegate backed by Preferences DataStore.
 *
 * Reads are served synchronously from a local cache that the [PreferencesHydrator] fills once the
 * store has been loaded. Writes update the cache immediately and are persisted asynchronously in
 * [writeScope].
 */
class CachedStringProperty(
    private val dataStore: DataStore<Preferences>,
    private val writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,
    private val key: Preferences.Key<String>,
    read: (Preferences) -> String,
) : ReadWriteProperty<Any?, String> {

    /**
     * Seeded from empty preferences. This snapshot is the marker that updateValue compares
     * against.
     */
    internal val cache = ValueCache(read(emptyPreferences()))

    init {
        // This throws if the hydrator has already started.
        hydrator.addTarget(CacheUpdateAction(this, read))
    }

    /**
     * Never suspends. It returns the default until hydration or a write happens.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): String = cache.current.get().value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // Local writes win: after this, hydration no longer replaces the value.
        cache.setValueUnchecked(value)
        writeScope.launch { writeToStore(value, dataStore, key) }
    }
}
