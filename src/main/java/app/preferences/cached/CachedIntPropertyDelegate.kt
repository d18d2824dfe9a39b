package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * [CachedIntPropertyDelegate] is a delegate responsible for maintaining and caching the value of an
 * [Int] property.
 *
 * @param dataStore The [DataStore] instance responsible for storing the preferences.
 * @param writeScope The [CoroutineScope] for executing coroutines that write to the [DataStore].
 * @param hydrator The [PreferencesHydrator] responsible for initializing the cache.
 * @param key The [Preferences.Key] associated with the preference property.
 * @param read The function responsible for reading a transformed value from the preferences.
 */
class CachedIntPropertyDelegate(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<Int>,
	read: (Preferences) -> Int,
) : CachedPreferenceStateFlow<Int>(
		dataStore = dataStore,
		writeScope = writeScope,
		hydrator = hydrator,
		key = key,
		read = read,
	)
