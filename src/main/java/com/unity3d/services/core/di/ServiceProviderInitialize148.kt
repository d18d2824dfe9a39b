/*
 * Assembles an InitializeSDK from the ServicesRegistry. It looks up nine collaborators by class
 * under an empty name: the dispatchers, the local-storage config file task, and seven
 * initialize-state tasks (reset, error, config, create, load cache, load web and complete). It
 * passes them straight to the constructor. Nothing is cached in this class, so every invoke
 * resolves all nine again.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset
import kotlin.jvm.functions.Function0

/**
 * Being a Function0, it can be stored and called later with no arguments, and it keeps only the
 * registry it resolves from.
 */
internal class ServiceProviderInitialize148(private val registry: ServicesRegistry) : Function0<InitializeSDK> {
    override fun invoke(): InitializeSDK {
        // Arguments are positional, so their order must match the InitializeSDK constructor. Each
        // as cast throws if the registry returns null or another type for that key.
        return InitializeSDK(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage, registry.resolveService(ServiceKey("", InitializeStateReset::class)) as InitializeStateReset, registry.resolveService(ServiceKey("", InitializeStateError::class)) as InitializeStateError, registry.resolveService(ServiceKey("", InitializeStateConfig::class)) as InitializeStateConfig, registry.resolveService(ServiceKey("", InitializeStateCreate::class)) as InitializeStateCreate, registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)) as InitializeStateLoadCache, registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)) as InitializeStateLoadWeb, registry.resolveService(ServiceKey("", InitializeStateComplete::class)) as InitializeStateComplete)
    }
}
