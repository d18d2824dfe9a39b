/*
 * A contract for publishing events with or without suspending, and for exposing the backing shared
 * flow.
 */
package event

import kotlinx.coroutines.flow.MutableSharedFlow

interface EventBus {
    fun tryEmit(event: Event): Boolean
    suspend fun emit(event: Event)
    fun getFlow(): MutableSharedFlow<Event>
}
