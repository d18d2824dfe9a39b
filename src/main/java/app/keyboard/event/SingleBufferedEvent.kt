package app.keyboard.event

import d50.c
import d50.i0_2
import f50.k_2
import app.fonts.util.c_2

class SingleBufferedEvent<Event> : EventObserver<Event> {
    // Buffered channel: sent events wait until a collector receives them
    val channel = k_2.a<Event>(-2, 6, null)
    /**
     * Built once from channel, so every events() call returns the same stream.
     */
    val events = c_2(channel)
    fun sendEvent(scope: i0_2, event: Event) {
        scope.c {
            channel.e(event)
        }
    }

    override fun events(): c_2<Event> {
        return events
    }
}
