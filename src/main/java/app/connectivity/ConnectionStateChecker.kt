/*
 * Reports itself enabled exactly when the repository's isConnected returns true, asking again on
 * every call.
 */
package app.connectivity

import app.network.ConnectionStateRepository
import app.state.Toggleable

class ConnectionStateChecker(val connectionStateRepository: ConnectionStateRepository) : Toggleable {
    override fun isEnabled(): Boolean {
        return connectionStateRepository.isConnected()
    }
}
