package app.di3

import app.params.ParametersHolder
import app.scope.FactoryScope
import app.zallevel.EmptyMelvoVikRepository
import kotlin.jvm.functions.Function2

class EmptyMelvoVikRepositoryFactory : Function2<FactoryScope, ParametersHolder, EmptyMelvoVikRepository> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): EmptyMelvoVikRepository {
        // Has no dependencies; every resolution returns a newly constructed empty repository.
        return EmptyMelvoVikRepository()
    }
}
