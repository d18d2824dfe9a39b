package app.keyboard.event

import app.fonts.util.c_2

/**
 * Implementers supply only the stream, and both collectEvent extensions build on it.
 */
interface EventObserver<Event> {
    fun events(): c_2<Event>
}
