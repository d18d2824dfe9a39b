/*
 * Join status, either a preparing phase or a joined flag. Each variant's toString returns a short
 * label.
 */
package app.actions

internal sealed class JoinState {
    data object JoinStatePrepare : JoinState() {
        override fun toString(): String {
            return "Prepare"
        }
    }

    data class JoinStateJoined(val isJoined: Boolean) : JoinState() {
        override fun toString(): String {
            return "JoinState(isJoined=$isJoined)"
        }
    }
}
