package app.support2

import ads.interactor.AdsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition registered for AdHost (kind 2): the ads interactor, every dependency resolved
 * from the scope by its type. Kind 2 is the only kind the modules register.
 */
internal class SupportFunction(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = AdsInteractorImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
