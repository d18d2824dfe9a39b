package app.dao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import y4.g_2

/**
 * Turns each stored preferences snapshot into one vibration flag, in upstream order.
 */
class VibrationEnableFlow(private val upstream: Flow<g_2>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Vibration counts as enabled when no value is stored
        upstream.collect { prefs -> collector.emit(prefs.b(keyboardVibrationEnabled) ?: true) }
    }
}
