/*
 * Provides CoroutineTimer as a CommonCoroutineTimer bound to the dispatcher registered as
 * default_dispatcher. ServiceProviderInitialize1166 and 1169 pass the same dispatcher as their
 * ioDispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1176(
    private val registry: ServicesRegistry
) : Function0<CoroutineTimer> {
    override fun invoke(): CoroutineTimer {
        return CommonCoroutineTimer(
            defaultDispatcher = registry.resolveService(ServiceKey(named = "default_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}
