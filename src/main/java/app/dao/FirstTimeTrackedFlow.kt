/*
 * Turns each upstream preferences snapshot into the flag stored under
 * characterTypedFirstTimeTracked, one emission per snapshot.
 */
package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeTrackedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Until that key is first written, collectors receive false.
        upstream.collect { preferences ->
            collector.emit(
                preferences[SettingsRepositoryImpl.characterTypedFirstTimeTracked] ?: false
            )
        }
    }
}
