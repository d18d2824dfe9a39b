/*
 * Builds an InitializeStateConfig from the dispatchers and an InitializeStateConfigWithLoader,
 * both found in the registry by class under empty names.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize150(private val registry: ServicesRegistry) : Function0<InitializeStateConfig> {
    override fun invoke(): InitializeStateConfig {
        // The loader comes through its own registry entry, so its dependencies are assembled
        // wherever that entry is built, not here.
        return InitializeStateConfig(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)) as InitializeStateConfigWithLoader)
    }
}
