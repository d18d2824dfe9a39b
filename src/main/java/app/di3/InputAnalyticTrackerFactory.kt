/*
 * Builds an InputAnalyticTracker from five constructor arguments: four objects looked up in the
 * Koin scope by type, and one value read from a fifth resolved object.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.analytic.InputAnalyticTracker
import app.dao.ContentDao
import app.di2.AppComponents
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class InputAnalyticTrackerFactory : Function2<FactoryScope, ParametersHolder, InputAnalyticTracker> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): InputAnalyticTracker {
        // Only the deviceInfo property of the resolved AppComponents goes to the tracker, not
        // AppComponents itself; the parameters holder is not read.
        return InputAnalyticTracker(factory.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), factory.get<AppComponents>(AppComponents::class, null, null).deviceInfo, factory.get<ModuleProvider>(ModuleProvider::class, null, null), factory.get<ExceptionObserver>(ExceptionObserver::class, null, null), factory.get<ContentDao>(ContentDao::class, null, null))
    }
}
