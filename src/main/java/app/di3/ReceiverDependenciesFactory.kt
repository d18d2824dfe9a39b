/*
 * Builds a CharacterTypedFirstTimeTracker from a ContentDao and an AnalyticsTracker, both looked
 * up in the Koin scope by type with no qualifier or parameters.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.analytic.CharacterTypedFirstTimeTracker
import app.dao.ContentDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class ReceiverDependenciesFactory : Function2<FactoryScope, ParametersHolder, CharacterTypedFirstTimeTracker> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): CharacterTypedFirstTimeTracker {
        return CharacterTypedFirstTimeTracker(factory.get(ContentDao::class, null, null), factory.get<AnalyticsTracker>(AnalyticsTracker::class, null, null))
    }
}
