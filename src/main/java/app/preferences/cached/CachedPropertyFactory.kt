/*
 * Builds cached preference properties by handing the arguments, in order, to the matching
 * constructor. The boolean, int and enum results seed their cache from read applied to empty
 * preferences and register with the hydrator during construction, so read must cope with absent
 * keys.
 */
package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

fun createBooleanProperty(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<Boolean>,
	read: (Preferences) -> Boolean,
) = CachedBooleanProperty(dataStore, writeScope, hydrator, key, read)

fun createStringProperty(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<String>,
	read: (Preferences) -> String,
) = CachedStringProperty(dataStore, writeScope, hydrator, key, read)

fun createIntProperty(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<Int>,
	read: (Preferences) -> Int,
) = CachedIntProperty(dataStore, writeScope, hydrator, key, read)

/**
 * The key is a String key because the enum property stores value.name.
 */
fun <T : Enum<T>> createEnumProperty(
	dataStore: DataStore<Preferences>,
	writeScope: CoroutineScope,
	hydrator: PreferencesHydrator,
	key: Preferences.Key<String>,
	read: (Preferences) -> T,
) = CachedEnumProperty(dataStore, writeScope, hydrator, key, read)
