package app.state

/**
 * A single read-only flag; implementers decide whether it can change over time.
 */
interface Toggleable {
    val isEnabled: Boolean
}
