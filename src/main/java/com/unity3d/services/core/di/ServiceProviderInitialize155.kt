/*
 * Builds an InitializeStateLoadWeb from the dispatchers, InitializeStateNetworkError and
 * HttpClient, each resolved from the registry by class under an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize155(private val registry: ServicesRegistry) : Function0<InitializeStateLoadWeb> {
    override fun invoke(): InitializeStateLoadWeb {
        // HttpClient is looked up by its declared class, so whichever implementation is registered
        // under that key is what the load-web state receives.
        return InitializeStateLoadWeb(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }
}
