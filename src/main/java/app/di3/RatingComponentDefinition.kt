/*
 * Koin definition building RatingComponent from ContentDao and RemoteConfigDataSource, both
 * resolved from the same scope with no qualifier, with ContentDao requested first to match
 * constructor order.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.component.RatingComponent
import app.dao.ContentDao
import app.rewardedvideo.RemoteConfigDataSource

internal class RatingComponentDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return RatingComponent(p1.get(ContentDao::class, null, null), p1.get(RemoteConfigDataSource::class, null, null))
    }
}
