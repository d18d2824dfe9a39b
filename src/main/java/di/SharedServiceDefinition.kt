package di

import common.SharedService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [SharedService] for each lookup; the scope and call-site parameters are unused.
 */
class SharedServiceDefinition(val kind: Int) : (Scope, ParametersHolder) -> SharedService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedService = SharedService()
}
