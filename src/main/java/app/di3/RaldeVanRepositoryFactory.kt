/*
 * Builds a RaldeVanRepositoryImpl from five dependencies looked up in the Koin scope by type, with
 * no qualifier; the parameters holder is not read.
 */
package app.di3

import app.content3.CmsRemoteDataSource
import app.database.repository.DataRepository
import app.keyboard.content2.RaldeVanRepositoryImpl
import app.keyboard.theme2.KeyboardThemeDbMapper
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import com.google.gson.Gson

class RaldeVanRepositoryFactory : Function2<FactoryScope, ParametersHolder, RaldeVanRepositoryImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): RaldeVanRepositoryImpl {
        // The KeyboardThemeDbMapper is looked up as a separate object; GsonAdapterFactory in this
        // package can build one from Gson, so Gson may reach the repository both directly and
        // inside that mapper.
        return RaldeVanRepositoryImpl(factory.get<ModuleProvider>(ModuleProvider::class, null, null), factory.get<CmsRemoteDataSource>(CmsRemoteDataSource::class, null, null), factory.get<DataRepository>(DataRepository::class, null, null), factory.get<Gson>(Gson::class, null, null), factory.get<KeyboardThemeDbMapper>(KeyboardThemeDbMapper::class, null, null))
    }
}
