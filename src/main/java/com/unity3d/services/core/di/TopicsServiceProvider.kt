/*
 * Supplies a TopicsService that the module instance builds from the registry's Context and
 * ISDKDispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class TopicsServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> TopicsService {
    override fun invoke(): TopicsService {
        // It uses the same two dependencies as the measurements provider, resolved afresh on each
        // invoke.
        return moduleInstance.topicsService(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        )
    }
}
