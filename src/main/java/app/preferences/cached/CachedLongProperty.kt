package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import datastore.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.keyboard.preferences.AnimationDurationOrListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A class representing a cached property of type [Long].
 *
 * @property dataStore The [DataStore] instance used to store the property.
 * @property writeScope The [CoroutineScope] used to launch write operations.
 * @param hydrator The [PreferencesHydrator] instance used to hydrate the cache.
 * @param key The [Preferences.Key] used to identify the property in the data store.
 * @param read A function that reads the value of the property from the [Preferences].
 */
class CachedLongProperty(
	private val dataStore: DataStore<Preferences>,
	private val writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	private val key: Preferences.Key<Long>,
	read: AnimationDurationOrListener,
) : ReadWriteProperty<Any?, Long> {
	/**
	 * read is invoked as a function of Preferences. It is first applied to empty preferences, so
	 * it must give a default when the key is absent.
	 */
	internal val cache =
		ValueCache(
			initValue = read(emptyPreferences()),
		)

	init {
		// Every hydrated snapshot is passed through read and pushed into the cache.
		hydrator.addTarget { preferences ->
			cache.updateValue(read(preferences))
		}
	}

	override fun getValue(
		thisRef: Any?,
		property: KProperty<*>,
	): Long = cache.current.get().value as Long

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: Long,
	) {
		cache.setValueUnchecked(value)
		writeScope.launch { dataStore.write(key, value) }
	}
}
