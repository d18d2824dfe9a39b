package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Reads and writes one entry of a preferences DataStore (PreferenceStoreImpl).
 */
object DataStoreUtils {

    /** The value stored under [key], or null when none is; [flags] (callers pass -1) selects nothing else. */
    suspend fun <T> readValue(flags: Int, dataStore: DataStore<Preferences>, key: Preferences.Key<T>): T? =
        dataStore.data.first()[key]

    /** Stores [value] under [key]. */
    suspend fun <T> writeValue(value: T, dataStore: DataStore<Preferences>, key: Preferences.Key<T>) {
        dataStore.edit { it[key] = value }
    }
}
