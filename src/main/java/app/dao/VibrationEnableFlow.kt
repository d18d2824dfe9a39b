package app.dao

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each stored preferences snapshot into one vibration flag, in upstream order.
 */
class VibrationEnableFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Vibration counts as enabled when no value is stored
        upstream.collect { prefs -> collector.emit(prefs[SettingsRepositoryImpl.keyboardVibrationEnabled] ?: true) }
    }
}
