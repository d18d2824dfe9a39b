package app.di3

import controllers.BfController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the one [BfController] of the root scope; call-site parameters are unused.
 */
class BfFactory : (Scope, ParametersHolder) -> BfController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BfController = BfController()
}
