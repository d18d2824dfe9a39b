/*
 * Produces the client-info use case from the registry's session repository, mediation repository
 * and OmidManager, and returns it behind the GetClientInfo interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

import kotlin.jvm.functions.Function0

internal class GetClientInfoFactory(private val registry: ServicesRegistry) : Function0<GetClientInfo> {
    override fun invoke(): GetClientInfo {
        // Every invoke call constructs a separate AndroidGetClientInfo, and the three lookups run
        // in argument order.
        return AndroidGetClientInfo(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository, registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager)
    }
}
