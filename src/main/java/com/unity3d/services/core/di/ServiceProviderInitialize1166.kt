/*
 * Assembles the Load use case as an AndroidLoad by pulling eight collaborators from the
 * ServicesRegistry with name-and-class keys and casting each to its declared type. The result is
 * typed as the Load interface, so anything that resolves Load through this factory gets the
 * Android implementation. One input is HandleGatewayAdResponse, which
 * ServiceProviderInitialize1170 builds. Load is in turn consumed by ServiceProviderInitialize1172.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1166(
    private val registry: ServicesRegistry
) : Function0<Load> {
    override fun invoke(): Load {
        return AndroidLoad(
            ioDispatcher = registry.resolveService(ServiceKey(named = "default_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
            getAdRequest = registry.resolveService(ServiceKey(named = "", clazz = GetAdRequest::class)) as GetAdRequest,
            getAdPlayerConfigRequest = registry.resolveService(ServiceKey(named = "", clazz = GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest,
            getRequestPolicy = registry.resolveService(ServiceKey(named = "ad_req", clazz = GetRequestPolicy::class)) as GetRequestPolicy,
            handleGatewayAdResponse = registry.resolveService(ServiceKey(named = "", clazz = HandleGatewayAdResponse::class)) as HandleGatewayAdResponse,
            sessionRepository = registry.resolveService(ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            gatewayClient = registry.resolveService(ServiceKey(named = "", clazz = GatewayClient::class)) as GatewayClient,
            adRepository = registry.resolveService(ServiceKey(named = "", clazz = AdRepository::class)) as AdRepository,
        )
    }
}
