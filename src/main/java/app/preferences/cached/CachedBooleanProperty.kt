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
 * A class representing a cached property of type [Boolean].
 *
 * @property dataStore The [DataStore] instance used to store the property.
 * @property writeScope The [CoroutineScope] used to launch write operations.
 * @param hydrator The [PreferencesHydrator] instance used to hydrate the cache.
 * @property key The [Preferences.Key] used to identify the property in the data store.
 * @param read A lambda function that reads the value of the property from the [Preferences].
 */
class CachedBooleanProperty(
	private val dataStore: DataStore<Preferences>,
	private val writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	private val key: Preferences.Key<Boolean>,
	read: (Preferences) -> Boolean,
) : ReadWriteProperty<Any?, Boolean> {
	/**
	 * Seeded from empty preferences, so read must return a default when the key is absent. Reads
	 * before hydration return that default.
	 */
	internal val cache =
		ValueCache(
			initValue = read(emptyPreferences()),
		)

	init {
		// Construction registers this property with the hydrator as a side effect.
		hydrator.addTarget(
			CacheUpdateListener(
				owner = this,
				transform = read,
			),
		)
	}

	fun currentValue(property: KProperty<*>): Boolean {
		return cache.current.get().value
	}

	fun writeValue(
		property: KProperty<*>,
		value: Boolean,
	) {
		// The cache is set synchronously before the write is launched in writeScope. A read right
		// after a write sees the new value before the DataStore write completes.
		cache.setValueUnchecked(value)
		writeScope.launch { dataStore.write(key, value) }
	}

	override fun getValue(
		thisRef: Any?,
		property: KProperty<*>,
	) = currentValue(property = property)

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: Boolean,
	) = writeValue(property = property, value = value)
}
