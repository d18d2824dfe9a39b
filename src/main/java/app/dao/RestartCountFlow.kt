/*
 * Turns each upstream preferences snapshot into the stored restart count, one emission per
 * snapshot.
 */
package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestartCountFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // An unset count emits 0 rather than null.
        upstream.collect { preferences ->
            collector.emit(preferences[SettingsRepositoryImpl.restartCount] ?: 0)
        }
    }
}
