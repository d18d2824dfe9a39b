/*
 * Mirrors ServiceProviderInitialize1174 for the web view cache: it resolves the Context from the
 * registry, passes it to provideGetWebViewCacheAssetLoader and returns the resulting
 * GetWebViewCacheAssetLoader.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class ServiceProviderInitialize1175(
    private val registry: ServicesRegistry
) : Function0<GetWebViewCacheAssetLoader> {
    override fun invoke(): GetWebViewCacheAssetLoader {
        return provideGetWebViewCacheAssetLoader(context = registry.resolveService(ServiceKey(named = "", clazz = Context::class)) as Context)
    }
}
