package app.di3

import app.session.SessionEventSource
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class SessionEventSourceDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Takes no dependencies, so nothing is looked up from p1.
        return SessionEventSource()
    }
}
