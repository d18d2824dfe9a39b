/*
 * Creates a FontGroupRepositoryImpl with its single dependency taken from the Koin scope and does
 * not use the caller's parameters.
 */
package app.di3

import app.fonts.FontGroupRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FontGroupRepositoryFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        FontGroupRepositoryImpl(
            scope.get()
        )
}
