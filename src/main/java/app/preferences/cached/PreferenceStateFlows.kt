/*
 * Factory functions that build cached Int and Boolean preference delegates, passing the store,
 * write scope, hydrator, key and reader straight to their constructors.
 */
package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * Each call constructs a new delegate, so calls with the same key never share one.
 */
internal fun createIntFlow(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,
    key: Preferences.Key<Int>,
    read: (Preferences) -> Int,
): CachedIntPropertyDelegate =
    CachedIntPropertyDelegate(dataStore, writeScope, hydrator, key, read)

internal fun createBooleanFlow(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,
    key: Preferences.Key<Boolean>,
    read: (Preferences) -> Boolean,
): CachedBooleanPropertyDelegate =
    CachedBooleanPropertyDelegate(dataStore, writeScope, hydrator, key, read)
