/*
 * Builds a KeyboardThemeDbMapper around the Gson instance looked up in the scope by type with no
 * qualifier, so a Gson definition must be reachable there.
 */
package app.di3

import app.keyboard.theme2.KeyboardThemeDbMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import com.google.gson.Gson

internal class GsonAdapterFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeDbMapper> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardThemeDbMapper {
        return KeyboardThemeDbMapper(factory.get(Gson::class, null, null))
    }
}
