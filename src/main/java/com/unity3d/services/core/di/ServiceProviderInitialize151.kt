/*
 * Produces an InitializeStateConfigWithLoader wired with the dispatchers,
 * InitializeStateNetworkError, TokenStorage and SDKMetricsSender. Each one is pulled from the
 * registry by class under an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize151(private val registry: ServicesRegistry) : Function0<InitializeStateConfigWithLoader> {
    override fun invoke(): InitializeStateConfigWithLoader {
        // Argument order follows the constructor. The network error state is looked up by its own
        // key here, and InitializeStateLoadWeb's factory makes a separate lookup of that same key.
        return InitializeStateConfigWithLoader(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
    }
}
