/*
 * Builds an InitializeStateError around the ISDKDispatchers registered under an empty name,
 * resolved on every invoke. The cast throws if the entry is null or of another type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize153(private val registry: ServicesRegistry) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError {
        return InitializeStateError(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
