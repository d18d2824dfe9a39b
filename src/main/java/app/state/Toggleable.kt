package app.state

/**
 * A single read-only flag, read on every call; for the network, enabled means connected.
 */
interface Toggleable {
    fun isEnabled(): Boolean
}
