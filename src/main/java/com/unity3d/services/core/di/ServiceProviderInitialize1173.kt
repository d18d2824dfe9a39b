/*
 * Creates InitializeStateNetworkError with the ISDKDispatchers resolved from the registry under an
 * empty name. A new object is built on every invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class ServiceProviderInitialize1173(
    private val registry: ServicesRegistry
) : Function0<InitializeStateNetworkError> {
    override fun invoke(): InitializeStateNetworkError {
        return InitializeStateNetworkError(
            dispatchers = registry.resolveService(ServiceKey(named = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers,
        )
    }
}
