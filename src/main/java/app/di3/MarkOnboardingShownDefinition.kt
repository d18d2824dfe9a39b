/*
 * Builds a MarkOnboardingShownUseCase for Koin, resolving both constructor arguments from the
 * scope by their declared parameter types.
 */
package app.di3

import onboarding.MarkOnboardingShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarkOnboardingShownDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        MarkOnboardingShownUseCase(
                scope.get(),
                scope.get()
            )
}
