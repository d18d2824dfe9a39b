/*
 * Creates an AppInfoInteractorImpl around the app info repository resolved from the Koin scope,
 * and the lookup throws if no matching definition is registered.
 */
package app.di3

import app.info.AppInfoInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppInfoInteractorSingletonDefinition : Function2<Scope, ParametersHolder, AppInfoInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppInfoInteractorImpl =
        AppInfoInteractorImpl(
            appInfoRepository = scope.get()
        )
}
