/*
 * Builds a LocalizationRepositoryImpl from a CmsRemoteDataSource and an ItemsSaver, each looked up
 * in the Koin scope by type without a qualifier; the parameters holder is not read.
 */
package app.di3

import app.content3.CmsRemoteDataSource
import app.data.repository.ItemsSaver
import app.localization3.LocalizationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

internal class SessionDependenciesFactory : Function2<FactoryScope, ParametersHolder, LocalizationRepositoryImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): LocalizationRepositoryImpl {
        return LocalizationRepositoryImpl(factory.get(CmsRemoteDataSource::class, null, null), factory.get<ItemsSaver>(ItemsSaver::class, null, null))
    }
}
