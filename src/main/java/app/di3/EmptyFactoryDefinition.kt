/*
 * Builds a RetryHandler for Koin with no dependencies, ignoring both the scope and any parameters.
 */
package app.di3

import app.symbols.RetryHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EmptyFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return RetryHandler()
    }
}
