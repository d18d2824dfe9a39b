package app.preferences.cached

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Asynchronously populates the registered targets with the first [Preferences] emitted by a
 * [DataStore] once it becomes available.
 */
class PreferencesHydrator(private val dataStore: DataStore<Preferences>) {

    /**
     * Guarded by the targets lock, like the list itself.
     */
    private var started = false
    private val targets: MutableList<(Preferences) -> Unit> = mutableListOf()

    private val job = CompletableDeferred<Unit>()

    fun addTarget(target: (Preferences) -> Unit) {
        synchronized(targets) {
            // Targets must be registered before start. Registering later throws
            // IllegalStateException.
            check(!started) { "PreferencesHydrator already started" }
            targets.add(target)
        }
    }

    fun start(scope: CoroutineScope) {
        // The list is copied under the lock so targets run outside it. start may be called only
        // once.
        val copy = synchronized(targets) {
            check(!started) { "PreferencesHydrator already started" }
            started = true
            targets.toList()
        }
        scope.launch {
            try {
                // Only the first emission is applied. Later changes to the store are not pushed to
                // targets.
                val state = dataStore.data.first()
                for (target in copy) target(state)
                job.complete(Unit)
            } catch (e: Throwable) {
                // job is completed either way, and the error is rethrown so the launching scope
                // sees it.
                job.completeExceptionally(e)
                throw e
            }
        }
    }

    /** Suspends until the first Preferences have been handed to every target (or loading failed). */
    suspend fun awaitLoaded() {
        job.await()
    }

}
