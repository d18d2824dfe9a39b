package app.sdk.widget

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tracks pin-related callbacks as State flags and relays pinned widget ids as a flow.
 */
interface OnWidgetPinnedObserver {
    fun observeState(): SharedFlow<State>
    fun onUpdate()
    fun onReceive()
    fun observePinnedIds(): MutableSharedFlow<Int>
    fun emitPinnedId(id: Int)

    data class State(
        val hasOnReceive: Boolean = false,
        val hasOnUpdate: Boolean = false
    )
}
