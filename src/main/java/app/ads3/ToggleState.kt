/*
 * Two-valued switch, DISABLED or ENABLED, with an empty companion object.
 */
package app.ads3

enum class ToggleState {
    DISABLED,
    ENABLED;

    companion object
}
