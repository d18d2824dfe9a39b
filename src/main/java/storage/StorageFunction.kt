package storage

import app.rewardedvideo2.RewardedVideoInteractorImpl
import app.state.Storage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the rewarded-video counters ([Storage]): the unlock parameters and the
 * watched-video counter come from the graph.
 */
class StorageFunction(private val kind: Int) : (Scope, ParametersHolder) -> Storage {

    override fun invoke(scope: Scope, params: ParametersHolder): Storage =
        RewardedVideoInteractorImpl(scope.get(), scope.get())
}
