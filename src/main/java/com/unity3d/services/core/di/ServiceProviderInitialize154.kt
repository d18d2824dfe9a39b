/*
 * Creates an InitializeStateLoadCache from the ISDKDispatchers found under an empty name, looking
 * it up again on each call. A null or mistyped entry throws at the cast.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize154(private val registry: ServicesRegistry) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache {
        return InitializeStateLoadCache(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
