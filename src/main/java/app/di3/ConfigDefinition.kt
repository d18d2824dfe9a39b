/*
 * Koin definition that builds a RemoteConfigDataSourceImpl from the RemoteConfigStorage and Gson
 * registered in the scope, ignoring injection parameters.
 */
package app.di3

import app.remoteconfig.RemoteConfigStorage
import app.rewardedvideo.RemoteConfigDataSourceImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigDefinition : (Scope, ParametersHolder) -> RemoteConfigDataSourceImpl {

    override fun invoke(p1: Scope, p2: ParametersHolder): RemoteConfigDataSourceImpl {
        // Resolution throws if either dependency has no binding.
        val storage = p1.get<RemoteConfigStorage>()
        val component = p1.get<Gson>()
        return RemoteConfigDataSourceImpl(storage, component)
    }
}
