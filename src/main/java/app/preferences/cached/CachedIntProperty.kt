package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import datastore.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A class representing a cached property of type [Int].
 *
 * @property dataStore The [DataStore] instance used to store the property.
 * @property writeScope The [CoroutineScope] used to launch write operations.
 * @param hydrator The [PreferencesHydrator] instance used to hydrate the cache.
 * @param key The [Preferences.Key] used to identify the property in the data store.
 * @param read A lambda function that reads the value of the property from the [Preferences].
 */
class CachedIntProperty(
	private val dataStore: DataStore<Preferences>,
	private val writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	private val key: Preferences.Key<Int>,
	read: (Preferences) -> Int,
) : ReadWriteProperty<Any?, Int> {
	/**
	 * Seeded from empty preferences, so read must return a default Int when the key is absent.
	 * Reads before hydration return that default.
	 */
	internal val cache =
		ValueCache(
			initValue = read(emptyPreferences()),
		)

	init {
		// Registers a listener that refreshes the cache from each hydrated snapshot.
		hydrator.addTarget(
			CacheUpdateListenerInt(
				owner = this,
				transform = read,
			),
		)
	}

	/**
	 * Reads the cache only and never suspends on the DataStore.
	 */
	fun currentValue(property: KProperty<*>): Int {
		return cache.current.get().value
	}

	override fun getValue(
		thisRef: Any?,
		property: KProperty<*>,
	) = currentValue(property = property)

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: Int,
	) {
		cache.setValueUnchecked(value)
		writeScope.launch { dataStore.write(key, value) }
	}
}
