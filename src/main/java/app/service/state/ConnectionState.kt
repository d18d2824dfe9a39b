package app.service.state

import app.fonts.util.g1_2

interface ConnectionState {
    /**
     * Star-projected, so consumers cannot rely on a specific element type.
     */
    val connectionFlow: g1_2<*>

    val isConnected: Boolean

    suspend fun awaitConnection()

    val isReady: Boolean
    val isClosed: Boolean
}
