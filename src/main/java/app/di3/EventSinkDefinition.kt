/*
 * Creates a new EventSink for Koin on each call, needing nothing from the scope.
 */
package app.di3

import app.events.EventSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EventSinkDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        EventSink()
}
