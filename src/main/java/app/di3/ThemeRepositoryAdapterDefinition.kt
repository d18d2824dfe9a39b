/*
 * Builds a ThemeRepositoryAdapter for Koin, resolving its one constructor argument from the scope
 * by the parameter's type.
 */
package app.di3

import app.theme.repository2.ThemeRepositoryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThemeRepositoryAdapterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        ThemeRepositoryAdapter(
                scope.get()
            )
}
