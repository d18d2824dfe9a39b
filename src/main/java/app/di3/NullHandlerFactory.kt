/*
 * Supplies a new NullHandler on each invocation, using neither the scope nor the passed
 * parameters.
 */
package app.di3

import app.symbols.NullHandler
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

class NullHandlerFactory : Function2<FactoryScope, ParametersHolder, NullHandler> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): NullHandler {
        return NullHandler()
    }
}
