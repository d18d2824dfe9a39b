package data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * The keyboard's settings store (the one the keyboard preference sections read) seen as a stream of
 * changes.
 */
class KeyboardSettingsRepository(private val dataStore: DataStore<Preferences>) {

    /** Emits once for every change of a stored keyboard setting; the first read is not a change. */
    val changes: Flow<Unit> = dataStore.data
        .distinctUntilChanged()
        .drop(1)
        .map { }
}
