package app.sdk.widget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/**
 * Tracks pin-related callbacks as State flags and relays pinned widget ids as a flow.
 */
interface OnWidgetPinnedObserver {
    fun observeState(): SharedFlow<State>
    fun onUpdate()
    fun onReceive()
    fun observePinnedIds(): MutableSharedFlow<Int>
    fun emitPinnedId(id: Int)

    /** The state as pin events: byOs once the launcher's answer came back, widgetPinned once the widget got its update. */
    fun observe(): Flow<WidgetPinnedEvent> =
        observeState().map { WidgetPinnedEvent(widgetPinned = it.hasOnUpdate, byOs = it.hasOnReceive) }

    data class WidgetPinnedEvent(val widgetPinned: Boolean, val byOs: Boolean)

    data class State(
        val hasOnReceive: Boolean = false,
        val hasOnUpdate: Boolean = false
    )
}
