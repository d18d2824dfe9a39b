/*
 * Builds an OnboardingShownChecker for Koin, typed to that class instead of Any, with its one
 * dependency resolved from the scope.
 */
package app.di3

import onboarding.OnboardingShownChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OnboardingShownCheckerDefinition : Function2<Scope, ParametersHolder, OnboardingShownChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnboardingShownChecker =
        OnboardingShownChecker(
                scope.get()
            )
}
