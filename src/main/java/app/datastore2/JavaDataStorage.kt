package app.datastore2

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * A wrapper for a preferences [DataStore].
 */
class JavaDataStorage(private val context: Context, private val name: String) {

    /**
     * One store per name, shared by all instances, as DataStore allows one active store a file. An
     * unreadable file is replaced with empty preferences instead of failing reads, so all stored
     * values under this name are lost.
     */
    private val dataStore: DataStore<Preferences> = stores.computeIfAbsent(name) { preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler {
            Log.w("JavaDataStorage", "Error reading $name from disk", it)
            emptyPreferences()
        },
        produceMigrations = { listOf() },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ).getValue(context, JavaDataStorage::dataStore) }

    /**
     * Unset (null) reads the same as false. The flag is only visible to the thread that set it.
     */
    private val editing = ThreadLocal<Boolean>()

    /**
     * Provides a synchronous (blocking) write API.
     */
    fun editSync(transformer: (MutablePreferences) -> Unit) {
        runBlocking {
            // Rejects a nested call only when it comes from the same thread while its outer edit
            // is still running.
            if (editing.get() == true)
                error(
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                )
            editing.set(true)
            try {
                dataStore.edit { transformer(it) }
            } finally {
                // Reset in finally so a throwing transformer does not block every later edit on
                // this thread.
                editing.set(false)
            }
        }
    }

    /**
     * Provides a synchronous (blocking) retrieve-all API.
     *
     */
    fun getAllSync(): Map<Preferences.Key<*>, Any> = runBlocking {
        // Blocks the caller for one snapshot. If the flow ends without emitting, this returns an
        // empty map.
        dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
    }

    private companion object {
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()
    }
}
