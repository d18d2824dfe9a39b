package app.di3

import app.keyboard.theme2.KeyboardThemeDbMapper
import app.params.ParametersHolder
import app.scope.FactoryScope
import com.google.gson.Gson
import kotlin.jvm.functions.Function2

class GsonAdapterFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeDbMapper> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardThemeDbMapper {
        // Uses whatever Gson the scope resolves; the parameters holder is ignored.
        return KeyboardThemeDbMapper(factory.get(Gson::class, null, null))
    }
}
