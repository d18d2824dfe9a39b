/*
 * Koin definition that assembles a PurchaseInteractorImpl from three dependencies resolved in the
 * calling scope and ignores injection parameters.
 */
package app.di3

import app.loader.SettingsService
import app.loader.UserSessionRepository
import app.locale.ModuleProvider
import billing.PurchaseInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExchangeServiceFactory : (Scope, ParametersHolder) -> PurchaseInteractorImpl {

    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseInteractorImpl {
        val component = p1.get<ModuleProvider>()
        val sessionRepository = p1.get<UserSessionRepository>()
        val repository = p1.get<SettingsService>()
        // The arguments follow the constructor's order. Each dependency is resolved when the
        // definition runs, so a missing binding fails here.
        return PurchaseInteractorImpl(component, sessionRepository, repository)
    }
}
