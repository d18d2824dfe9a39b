/*
 * Creates a StoreEventListenerFactory around the StoreWebViewEventSender resolved from the
 * registry by class under an empty name. That sender is itself built from the registry's
 * IEventSender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize160(private val registry: ServicesRegistry) : Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory {
        return StoreEventListenerFactory(registry.resolveService(ServiceKey("", StoreWebViewEventSender::class)) as StoreWebViewEventSender)
    }
}
