package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Stores [value] under [key] (the write behind the cached preference properties). */
suspend fun <T> DataStore<Preferences>.write(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}
