/*
 * Creates a RewardedVideoRepositoryImpl backed by the scope's ContentSource2 binding, ignores
 * parameters, and returns the instance typed as Any.
 */
package app.di3

import app.loader.ContentSource2
import app.rewardedvideo2.RewardedVideoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RewardedVideoRepositoryFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      RewardedVideoRepositoryImpl(scope.`get`(ContentSource2::class, null, null))
}
