/*
 * Creates an InitializeStateCreate from the ISDKDispatchers registered under an empty name,
 * resolving it anew on each invoke. A null or mistyped registry result throws at the cast.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize152(private val registry: ServicesRegistry) : Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate {
        return InitializeStateCreate(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
