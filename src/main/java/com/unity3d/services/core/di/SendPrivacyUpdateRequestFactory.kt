/*
 * Builds a SendPrivacyUpdateRequest from the GetPrivacyUpdateRequest builder, a request policy and
 * the GatewayClient found in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class SendPrivacyUpdateRequestFactory(private val registry: ServicesRegistry) : Function0<SendPrivacyUpdateRequest> {
    /**
     * The policy is the one keyed other_req, not the init_req policy the initialization factories
     * take. Privacy updates therefore use a separately registered GetRequestPolicy.
     */
    override fun invoke(): SendPrivacyUpdateRequest = SendPrivacyUpdateRequest(
        registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest,
        registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
    )
}
