/*
 * Supplies an AsyncTokenStorage by having the module instance build one from a TokenStorage and an
 * SDKMetricsSender taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class AsyncTokenStorageProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> AsyncTokenStorage {
    override fun invoke(): AsyncTokenStorage {
        // Both lookups run on every invoke, so the registry must already hold both types before
        // this provider is called.
        return moduleInstance.asyncTokenStorage(
            registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage,
            registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender,
        )
    }
}
