/*
 * Turns each upstream preferences snapshot into the shouldShowRate flag.
 */
package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldShowRateFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An unset key emits true, not false as in the other non-null Boolean flows.
        upstream.collect { preferences ->
            collector.emit(preferences[SettingsRepositoryImpl.shouldShowRate] ?: true)
        }
    }
}
