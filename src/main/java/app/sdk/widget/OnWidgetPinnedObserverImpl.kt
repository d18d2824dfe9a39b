/*
 * Tracks whether the receive and update callbacks have happened, as a replayed state, and relays
 * pinned widget ids through a second flow. Each call launches in a private main scope, reads the
 * latest state, and emits a copy with one flag set.
 */
package app.sdk.widget

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OnWidgetPinnedObserverImpl : OnWidgetPinnedObserver {
    private val scope = MainScope()
    /**
     * Replay of one with DROP_OLDEST lets first() return the latest state and keeps emit from
     * suspending.
     */
    private val stateChannel = MutableSharedFlow<OnWidgetPinnedObserver.State>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Has no replay, so ids sent before anyone collects are lost.
     */
    private val pinnedIdChannel = MutableSharedFlow<Int>()

    init {
        scope.launch {
            stateChannel.emit(OnWidgetPinnedObserver.State())
        }
    }

    override fun observeState(): SharedFlow<OnWidgetPinnedObserver.State> {
        return stateChannel.asSharedFlow()
    }

    override fun onUpdate() {
        scope.launch {
            // Until init's launch emits the initial state, first() suspends here.
            val state = stateChannel.first()
            stateChannel.emit(state.copy(hasOnUpdate = true))
        }
    }

    override fun onReceive() {
        scope.launch {
            val state = stateChannel.first()
            // This keeps the other fields, so hasOnUpdate is preserved after onReceive.
            stateChannel.emit(state.copy(hasOnReceive = true))
        }
    }

    override fun observePinnedIds(): MutableSharedFlow<Int> {
        return pinnedIdChannel
    }

    override fun emitPinnedId(id: Int) {
        scope.launch {
            pinnedIdChannel.emit(id)
        }
    }
}
