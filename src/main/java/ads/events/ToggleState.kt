/*
 * Two-state toggle: Enabled, or Disabled carrying an Int forSeconds value.
 */
package ads.events

sealed interface ToggleState {
    data object Enabled : ToggleState
    data class Disabled(val forSeconds: Int) : ToggleState
}
