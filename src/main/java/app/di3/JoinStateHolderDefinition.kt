/*
 * Returns a new JoinStateHolder for Koin on each invocation, taking nothing from the scope or
 * parameters.
 */
package app.di3

import app.actions.JoinStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class JoinStateHolderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return JoinStateHolder()
    }
}
