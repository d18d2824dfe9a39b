/*
 * Implements EventBus over one MutableSharedFlow that both emit paths write to and getFlow
 * returns.
 */
package event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventBus : EventBus {
    /**
     * Replay of one hands the latest event to new collectors. With DROP_OLDEST, tryEmit always
     * succeeds and emit never suspends, because the newest event displaces the oldest buffered
     * one.
     */
    private val flow = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun tryEmit(event: Event): Boolean = flow.tryEmit(event)
    override suspend fun emit(event: Event) {
        return flow.emit(event)
    }

    override fun getFlow(): MutableSharedFlow<Event> = flow
}
