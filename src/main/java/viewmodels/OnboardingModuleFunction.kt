/*
 * Koin definition in which type 0 builds OnboardingViewModel from seven dependencies resolved from
 * the scope, and any other type builds WatchRewardedCounterDataSource from AppComponents. The
 * parameters holder is ignored. Each type it asks for must be registered, or scope.get throws when
 * the definition runs.
 */
package viewmodels

import app.state.Labeled
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import analytics.interactor.AnalyticsTracker
import app.dao.ContentDao
import callback.BooleanProvider
import callback.InputProcessor
import app.di2.AppComponents
import app.store2.WatchRewardedCounterDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingModuleFunction(val type: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (type) {
            // Arguments are passed by position, so their order must follow the constructor's
            // order.
            0 -> OnboardingViewModel(
                scope.get<ModuleProvider>(), scope.get<ResourceProvider>(), scope.get<AnalyticsTracker>(), 
                scope.get<Labeled>(), scope.get<ContentDao>(), scope.get<InputProcessor>(), scope.get<BooleanProvider>()
            )
            else -> WatchRewardedCounterDataSource(scope.get<AppComponents>())
        }
    }
}
