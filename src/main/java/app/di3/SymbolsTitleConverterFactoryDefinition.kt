/*
 * Creates a SymbolsTitleConverter with the Android context from Koin, and androidContext() throws
 * if startKoin was not given a context.
 */
package app.di3

import app.symbols.SymbolsTitleConverter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SymbolsTitleConverterFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SymbolsTitleConverter(
            context = scope.androidContext()
        )
}
