package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Reads [key] from the current snapshot; [default] when it is not stored. */
suspend fun <T> DataStore<Preferences>.readPreference(default: T, key: Preferences.Key<T>): T =
    data.first()[key] ?: default

/** Stores [value] under [key]; a null value removes the key. */
suspend fun <T> DataStore<Preferences>.writePreference(value: T?, key: Preferences.Key<T>) {
    edit { preferences ->
        if (value == null) preferences.remove(key) else preferences[key] = value
    }
}

/** Stores [value] under [key] of [dataStore] (the write behind a cached preference). */
suspend fun <T> writeToStore(value: T, dataStore: DataStore<Preferences>, key: Preferences.Key<T>) {
    dataStore.writePreference(value, key)
}

/** Adds [delta] to the counter under [key] (absent counts as 0), never going above [maxValue]. */
suspend fun DataStore<Preferences>.incrementCounter(key: Preferences.Key<Int>, delta: Int, maxValue: Int) {
    edit { preferences ->
        val current = preferences[key] ?: 0
        preferences[key] = if (current > maxValue - delta) maxValue else current + delta
    }
}
