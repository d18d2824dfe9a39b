/*
 * Delegates to provideGetAdCacheAssetLoader with the registry's Context and returns the
 * GetAdAssetLoader it produces. Only the Context is resolved here.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

internal class ServiceProviderInitialize1174(
    private val registry: ServicesRegistry
) : Function0<GetAdAssetLoader> {
    override fun invoke(): GetAdAssetLoader {
        return provideGetAdCacheAssetLoader(context = registry.resolveService(ServiceKey(named = "", clazz = Context::class)) as Context)
    }
}
