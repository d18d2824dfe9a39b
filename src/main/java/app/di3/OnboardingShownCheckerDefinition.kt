package app.di3

import onboarding.OnboardingShownChecker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The checker's single dependency is resolved by the type its constructor declares.
 */
internal class OnboardingShownCheckerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        OnboardingShownChecker(
                scope.get()
            )
}
