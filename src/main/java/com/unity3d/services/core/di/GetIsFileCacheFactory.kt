/*
 * Builds the file-cache check use case from the registry's cache repository and diagnostic-event
 * sender, and returns it as the GetIsFileCache interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.functions.Function0

internal class GetIsFileCacheFactory(private val registry: ServicesRegistry) : Function0<GetIsFileCache> {
    override fun invoke(): GetIsFileCache {
        // The cache repository comes first, then SendDiagnosticEvent, matching the constructor's
        // parameter order.
        return CommonGetIsFileCache(registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
