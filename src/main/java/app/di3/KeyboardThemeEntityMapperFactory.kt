/*
 * Builds a KeyboardThemeEntityMapper around the Gson instance looked up in the Koin scope by type,
 * with no qualifier or injected parameters.
 */
package app.di3

import app.keyboard.theme2.KeyboardThemeEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import com.google.gson.Gson

internal class KeyboardThemeEntityMapperFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeEntityMapper> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardThemeEntityMapper {
        return KeyboardThemeEntityMapper(factory.get<Gson>(Gson::class, null, null))
    }
}
