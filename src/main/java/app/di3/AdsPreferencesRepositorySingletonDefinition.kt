/*
 * Creates an AdsPreferencesRepositoryImpl and pulls both of its constructor dependencies from the
 * Koin scope, building a new instance on every invoke.
 */
package app.di3

import app.ads2.AdsPreferencesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdsPreferencesRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AdsPreferencesRepositoryImpl(
            scope.get(),
            scope.get(),
        )
}
