/*
 * Creates a StoreMonitor that receives the StoreExceptionHandler registered under an empty name.
 * Which handler that is depends on the registration, not on this factory.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize157(private val registry: ServicesRegistry) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor {
        return StoreMonitor(registry.resolveService(ServiceKey("", StoreExceptionHandler::class)) as StoreExceptionHandler)
    }
}
