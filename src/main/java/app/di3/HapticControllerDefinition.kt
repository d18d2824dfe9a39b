/*
 * Koin definition that builds a HapticController around the RetryPolicy resolved from the same
 * scope, unqualified and without parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.haptic.HapticController
import interactor.RetryPolicy

internal class HapticControllerDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return HapticController(p1.get(RetryPolicy::class, null, null))
    }
}
