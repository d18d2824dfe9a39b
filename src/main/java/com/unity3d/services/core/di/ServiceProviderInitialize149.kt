/*
 * Creates an InitializeStateComplete whose only dependency, ISDKDispatchers, is resolved from the
 * registry under an empty name on each call. A null or wrongly typed result fails at the cast.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize149(private val registry: ServicesRegistry) : Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete {
        return InitializeStateComplete(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
