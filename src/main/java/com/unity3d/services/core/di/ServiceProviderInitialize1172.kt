/*
 * Wires LegacyLoadUseCase, returned under its own concrete type, around the Load that the registry
 * supplies. It adds diagnostics, initialization state and awaiting, and the session and ad
 * repositories, all resolved from the registry. A new instance is made on every invoke, and the
 * lookups run in argument order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1172(
    private val registry: ServicesRegistry
) : Function0<LegacyLoadUseCase> {
    override fun invoke(): LegacyLoadUseCase {
        return LegacyLoadUseCase(
            ioDispatcher = registry.resolveService(ServiceKey(named = "main_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
            loadUseCase = registry.resolveService(ServiceKey(named = "", clazz = Load::class)) as Load,
            sendDiagnosticEvent = registry.resolveService(ServiceKey(named = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            getInitializationState = registry.resolveService(ServiceKey(named = "", clazz = GetInitializationState::class)) as GetInitializationState,
            awaitInitialization = registry.resolveService(ServiceKey(named = "", clazz = AwaitInitialization::class)) as AwaitInitialization,
            sessionRepository = registry.resolveService(ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            adRepository = registry.resolveService(ServiceKey(named = "", clazz = AdRepository::class)) as AdRepository,
        )
    }
}
