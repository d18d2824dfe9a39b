/*
 * Produces a CoroutineScope by delegating to UnityAdsModule.omidCoroutineScope with dispatchers,
 * an exception handler and a job taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<CoroutineScope> {
    /**
     * The handler is keyed sdk and the job public_job. The module, not this class, decides how
     * they combine into the scope.
     */
    override fun invoke(): CoroutineScope = module.omidCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
}
