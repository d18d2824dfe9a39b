/*
 * Delivers one-shot events through a buffered channel, so each event reaches one collector and
 * waits if none is collecting.
 */
package app.keyboard.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SingleBufferedEvent<Event> : EventObserver<Event> {
    // Buffered channel: sent events wait until a collector receives them
    val channel = Channel<Event>(Channel.BUFFERED)
    val events = channel.receiveAsFlow()
    fun sendEvent(scope: CoroutineScope, event: Event) {
        // Sending in a launched coroutine keeps the caller from suspending when the buffer is
        // full, but cancelling the scope first loses the event.
        scope.launch {
            channel.send(event)
        }
    }

    override fun events(): Flow<Event> {
        return events
    }
}
