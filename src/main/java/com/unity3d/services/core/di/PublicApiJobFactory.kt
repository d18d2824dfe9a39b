/*
 * Obtains a Job from UnityAdsModule.publicApiJob, passing it the registered
 * DiagnosticEventRepository. The module builds the Job, and this class only resolves its input.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlinx.coroutines.Job

internal class PublicApiJobFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<Job> {
    override fun invoke(): Job = module.publicApiJob(
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository
    )
}
