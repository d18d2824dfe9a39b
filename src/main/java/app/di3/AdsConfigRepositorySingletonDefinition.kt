/*
 * Creates an AdsConfigRepositoryImpl whose single dependency is resolved from the Koin scope by
 * its declared parameter type.
 */
package app.di3

import app.adconfig.AdsConfigRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdsConfigRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AdsConfigRepositoryImpl(
            scope.get()
        )
}
