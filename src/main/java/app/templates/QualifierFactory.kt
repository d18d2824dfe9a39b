package app.templates

import app.layout.data.FontListProvider
import app.layout.data.FontProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the font provider, the font list read through the resource provider.
 */
class QualifierFactory(val kind: Int) : (Scope, ParametersHolder) -> FontProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): FontProvider =
        FontListProvider(scope.get())
}
