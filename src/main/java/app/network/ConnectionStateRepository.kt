package app.network

import android.content.Context
import ui.focus.isConnected

/**
 * Whether the device is online right now: its active network offers internet (ConnectionStateChecker
 * follows it).
 */
class ConnectionStateRepository(private val context: Context) {

    fun isConnected(): Boolean = context.isConnected()
}
