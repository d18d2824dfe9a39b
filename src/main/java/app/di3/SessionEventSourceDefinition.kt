/*
 * Koin definition that creates a SessionEventSource with no dependencies, reading neither the
 * scope nor the parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.SessionEventSource

internal class SessionEventSourceDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return SessionEventSource()
    }
}
