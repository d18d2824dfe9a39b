package mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the one-off events of an [EventHost]: each event sent is delivered once, to one
 * collector, and waits in the buffer while nobody collects.
 */
class EventDelegate<E> {
    private val channel = Channel<E>(Channel.BUFFERED)

    val events: Flow<E> = channel.receiveAsFlow()

    fun send(scope: CoroutineScope, event: E) {
        scope.launch { channel.send(event) }
    }
}
