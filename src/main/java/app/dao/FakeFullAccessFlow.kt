/*
 * Turns each upstream preferences snapshot into the fake full access flag, one emission per
 * snapshot.
 */
package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FakeFullAccessFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An unset key emits false, never null.
        upstream.collect { preferences ->
            collector.emit(preferences[SettingsRepositoryImpl.fakeFullAccess] ?: false)
        }
    }
}
