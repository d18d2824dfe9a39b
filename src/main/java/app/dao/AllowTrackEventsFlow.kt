package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once for each upstream Preferences value, keeping null so callers can tell unset from
 * false.
 */
internal class AllowTrackEventsFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect { preferences ->
            // The stored value is passed on as is, null when it was never set
            collector.emit(preferences[SettingsRepositoryImpl.allowTrackEvents])
        }
    }
}
