/*
 * Builds a DiagnosticEventObserver by looking up six collaborators in the ServicesRegistry and
 * passing them to its constructor in parameter order. Each lookup uses a ServiceKey made of a
 * qualifier string and a class, and the result is cast to that class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

internal class DiagnosticEventObserverFactory(private val registry: ServicesRegistry) : Function0<DiagnosticEventObserver> {
    /**
     * Kotlin evaluates arguments left to right, so the lookups run in the listed order. The
     * dispatcher is the one registered as default_dispatcher. If any entry comes back null or of
     * another type, its as cast throws.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)) as GetDiagnosticEventBatchRequest,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
        registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource,
        registry.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker
    )
}
