/*
 * Hands scope creation to UnityAdsModule.initCoroutineScope, after resolving the SDK dispatchers,
 * the f0_2 registered under "sdk" and the Job registered under "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import d50.f0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<CoroutineScope> {
  override fun invoke(): CoroutineScope {
    // The f0_2 argument is passed by position between named arguments, so it must stay the second
    // parameter of initCoroutineScope.
    return module.initCoroutineScope(
       dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
       registry.resolveService(ServiceKey("sdk", f0_2::class)) as f0_2,
       job = registry.resolveService(ServiceKey("public_job", Job::class)) as Job,
    )
  }
}
