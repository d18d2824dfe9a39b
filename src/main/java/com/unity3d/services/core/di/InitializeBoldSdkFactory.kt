/*
 * Builds the SDK initialization use case and returns an AndroidInitializeBoldSDK behind the
 * InitializeBoldSDK type. It resolves fifteen collaborators from the ServicesRegistry. Each is
 * found by a ServiceKey of qualifier and class, cast to that class, and passed positionally in
 * constructor order. Several of these keys are shared with other factories in this package, so the
 * use case is wired to the same registrations they receive.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlinx.coroutines.CoroutineDispatcher

internal class InitializeBoldSdkFactory(private val registry: ServicesRegistry) : Function0<InitializeBoldSDK> {
    /**
     * The dispatcher comes from default_dispatcher, as in DiagnosticEventObserverFactory. The
     * GetRequestPolicy comes from init_req, the qualifier
     * TriggerInitializationCompletedRequestFactory also uses, while
     * SendPrivacyUpdateRequestFactory asks for other_req instead. The EventObservers resolved here
     * is the type EventObserversFactory builds, and TriggerInitializeListener is the type
     * TriggerInitializeListenerFactory builds. Arguments are evaluated left to right, so the
     * fifteen lookups happen in this order. A null or mistyped entry for any key makes its cast
     * throw, and the constructor is then never reached.
     */
    override fun invoke(): InitializeBoldSDK = AndroidInitializeBoldSDK(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK,
        registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest,
        registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache,
        registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers,
        registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
        registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager,
        registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,
        registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager
    )
}
