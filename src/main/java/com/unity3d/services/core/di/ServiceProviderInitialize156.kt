/*
 * Creates an InitializeStateReset from the ISDKDispatchers registered under an empty name,
 * resolved on every invoke. The cast throws on a null or mistyped entry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize156(private val registry: ServicesRegistry) : Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset {
        return InitializeStateReset(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
