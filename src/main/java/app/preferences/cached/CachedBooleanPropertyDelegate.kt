package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * [CachedBooleanPropertyDelegate] is a delegate responsible for caching the value of a [Boolean]
 * property.
 *
 * @param dataStore The [DataStore] instance associated with the preferences.
 * @param writeScope The [CoroutineScope] associated with the current write operation.
 * @param hydrator The [PreferencesHydrator] instance used to hydrate the preferences.
 * @param key The [Preferences.Key] used to identify the preference property.
 * @param read The transformation function applied to the preferences before updating the cache.
 */
class CachedBooleanPropertyDelegate(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<Boolean>,
	read: (Preferences) -> Boolean,
) : CachedPreferenceStateFlow<Boolean>(
		dataStore = dataStore,
		writeScope = writeScope,
		hydrator = hydrator,
		key = key,
		read = read,
	)
