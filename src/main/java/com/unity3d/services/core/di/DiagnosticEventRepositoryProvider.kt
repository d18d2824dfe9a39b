/*
 * Builds an AndroidDiagnosticEventRepository from a CoroutineTimer and a
 * GetDiagnosticEventRequest, both resolved from the registry on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

class DiagnosticEventRepositoryProvider(private val registry: ServicesRegistry) : Function0<DiagnosticEventRepository> {
  override fun invoke(): DiagnosticEventRepository {
    // The GetDiagnosticEventRequest instance is passed as requestFactory, so the repository
    // receives it under a name that differs from its type.
    return AndroidDiagnosticEventRepository(
       coroutineTimer = registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
       requestFactory = registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest,
    )
  }
}
