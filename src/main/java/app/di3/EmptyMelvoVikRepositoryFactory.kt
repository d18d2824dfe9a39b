/*
 * Creates a new EmptyMelvoVikRepository on each call without consulting the Koin scope or the
 * parameters holder, so it depends on no other definition.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.themewidgetrepository.EmptyMelvoVikRepository

internal class EmptyMelvoVikRepositoryFactory : Function2<FactoryScope, ParametersHolder, EmptyMelvoVikRepository> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): EmptyMelvoVikRepository {
        return EmptyMelvoVikRepository()
    }
}
