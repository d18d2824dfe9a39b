/*
 * Returns a new NavigationStateHolder for Koin on each invocation, with no dependencies taken from
 * the scope.
 */
package app.di3

import app.actions.NavigationStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NavigationStateHolderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return NavigationStateHolder()
    }
}
