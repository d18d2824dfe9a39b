/*
 * Produces the GetAsyncHeaderBiddingToken use case as a CommonInitAwaitingGetHeaderBiddingToken.
 * It wires in GetHeaderBiddingToken together with the initialization state, initialization
 * awaiting, diagnostics and session services. All of them are resolved from the registry under
 * empty names, and each invoke builds a fresh object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ServiceProviderInitialize1168(
    private val registry: ServicesRegistry
) : Function0<GetAsyncHeaderBiddingToken> {
    override fun invoke(): GetAsyncHeaderBiddingToken {
        return CommonInitAwaitingGetHeaderBiddingToken(
            getHeaderBiddingTokenUseCase = registry.resolveService(ServiceKey(named = "", clazz = GetHeaderBiddingToken::class)) as GetHeaderBiddingToken,
            sendDiagnosticEvent = registry.resolveService(ServiceKey(named = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            getInitializationState = registry.resolveService(ServiceKey(named = "", clazz = GetInitializationState::class)) as GetInitializationState,
            awaitInitialization = registry.resolveService(ServiceKey(named = "", clazz = AwaitInitialization::class)) as AwaitInitialization,
            sessionRepository = registry.resolveService(ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
        )
    }
}
