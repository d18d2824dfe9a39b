/*
 * Koin definition in which type 0 builds the view model imported as SessionViewModel from five
 * scope dependencies, including SessionManager and ScreenController, and any other type builds
 * PurchaseHistoryDbDataSourceImpl from AppComponents. Definition parameters are never read.
 */
package viewmodels

import app.state.SessionManager
import app.state.ScreenController
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import analytics.interactor.AnalyticsTracker
import app.ui.OnboardingViewModel as SessionViewModel
import app.di2.AppComponents
import app.billing3.PurchaseHistoryDbDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelFunction(val type: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (type) {
            0 -> SessionViewModel(
                scope.get<ModuleProvider>(), scope.get<ResourceProvider>(), scope.get<AnalyticsTracker>(), 
                scope.get<SessionManager>(), scope.get<ScreenController>()
            )
            else -> PurchaseHistoryDbDataSourceImpl(scope.get<AppComponents>())
        }
    }
}
