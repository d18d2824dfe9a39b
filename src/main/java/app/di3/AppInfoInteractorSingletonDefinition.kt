package app.di3

import app.info.AppInfoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppInfoInteractorSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Wraps the app info repository from the scope; the parameters are unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AppInfoInteractor(
            appInfoRepository = scope.get()
        )
}
