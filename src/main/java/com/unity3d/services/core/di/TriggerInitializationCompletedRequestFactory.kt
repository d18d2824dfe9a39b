/*
 * Provides TriggerInitializationCompletedRequest through
 * AndroidTriggerInitializationCompletedRequest. It resolves four collaborators from the registry
 * and passes them in constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class TriggerInitializationCompletedRequestFactory(private val registry: ServicesRegistry) : Function0<TriggerInitializationCompletedRequest> {
    /**
     * The init_req GetRequestPolicy, GatewayClient and SendDiagnosticEvent keys are the same ones
     * InitializeBoldSdkFactory uses, so both initialization steps resolve the same registrations.
     * Among these files, only GetInitializationCompletedRequest is requested here alone.
     */
    override fun invoke(): TriggerInitializationCompletedRequest = AndroidTriggerInitializationCompletedRequest(
        registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest,
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
