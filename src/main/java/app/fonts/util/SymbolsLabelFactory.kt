package app.fonts.util

import app.symbols.SymbolsLabelProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [SymbolsLabelProvider] over the Android context for each lookup; call-site
 * parameters are unused.
 */
class SymbolsLabelFactory : (Scope, ParametersHolder) -> SymbolsLabelProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SymbolsLabelProvider =
        SymbolsLabelProvider(scope.androidContext())
}
