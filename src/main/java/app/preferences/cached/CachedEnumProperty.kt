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
 * A class representing a cached property of type [Enum] backed by a [DataStore] of type [Preferences].
 *
 * @property dataStore The [DataStore] instance used to store the property.
 * @property writeScope The [CoroutineScope] used to launch write operations.
 * @param hydrator The [PreferencesHydrator] instance used to hydrate the cache.
 * @property key The [Preferences.Key] used to identify the property in the data store.
 * @param read A lambda function that reads the value of the property from the [Preferences]
 * object.
 */
class CachedEnumProperty<T : Enum<T>>(
	private val dataStore: DataStore<Preferences>,
	private val writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	private val key: Preferences.Key<String>,
	read: (Preferences) -> T,
) : ReadWriteProperty<Any?, T> {
	/**
	 * Seeded from empty preferences, so read must map a missing key to a default constant. Reads
	 * return it until hydration.
	 */
	internal val cache =
		ValueCache(
			initValue = read(emptyPreferences()),
		)

	init {
		// Every snapshot the hydrator delivers is passed through read into the cache.
		hydrator.addTarget { preferences ->
			cache.updateValue(read(preferences))
		}
	}

	public fun currentValue(property: KProperty<*>): T {
		return cache.current.get().value
	}

	override fun getValue(
		thisRef: Any?,
		property: KProperty<*>,
	) = currentValue(property = property)

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: T,
	) {
		// Stored by constant name, so renaming a constant orphans saved values. Only the DataStore
		// is written here. The cache changes when the hydrator next delivers preferences.
		writeScope.launch { dataStore.write(key, value.name) }
	}
}
