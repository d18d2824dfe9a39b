/*
 * Returns a fresh ExceptionsObserver for Koin on every invocation, without reading the scope or
 * any parameters.
 */
package app.di3

import app.actions.ExceptionsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ExceptionsObserverDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ExceptionsObserver()
    }
}
