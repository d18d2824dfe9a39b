/*
 * Describes a service connection through status events on a SharedFlow, three boolean flags and a
 * suspending wait.
 */
package app.service.state

import kotlinx.coroutines.flow.SharedFlow

interface ConnectionState {
    fun getDispatcher(): SharedFlow<ServiceStatus>

    val isConnected: Boolean

    suspend fun awaitConnection()

    val isReady: Boolean
    val isClosed: Boolean
}
