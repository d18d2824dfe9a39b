package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value stored under [key] in each preferences snapshot of [upstream], null while it is not set.
 */
class DataStoreKeyFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect { preferences -> collector.emit(preferences[key]) }
    }
}
