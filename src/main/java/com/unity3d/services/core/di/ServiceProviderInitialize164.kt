/*
 * Builds an AndroidWebViewClient from the registry's GetWebViewCacheAssetLoader, GetAdAssetLoader
 * and GetCachedAsset, each found by class under an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize164(private val registry: ServicesRegistry) : Function0<AndroidWebViewClient> {
    override fun invoke(): AndroidWebViewClient {
        // All three are resolved on every invoke and passed positionally, so their order must
        // match the AndroidWebViewClient constructor.
        return AndroidWebViewClient(registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader, registry.resolveService(ServiceKey("", GetAdAssetLoader::class)) as GetAdAssetLoader, registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset)
    }
}
