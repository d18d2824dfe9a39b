/*
 * Lets a source expose its events as one Flow.
 */
package app.keyboard.event

import kotlinx.coroutines.flow.Flow

interface EventObserver<Event> {
    fun events(): Flow<Event>
}
