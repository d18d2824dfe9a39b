/*
 * Wraps the registry's IEventSender, looked up under an empty name, in a new
 * StoreWebViewEventSender each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize158(private val registry: ServicesRegistry) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender {
        return StoreWebViewEventSender(registry.resolveService(ServiceKey("", IEventSender::class)) as IEventSender)
    }
}
