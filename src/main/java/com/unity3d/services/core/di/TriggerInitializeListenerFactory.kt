/*
 * Creates TriggerInitializeListener with the dispatcher registered under main_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerFactory(private val registry: ServicesRegistry) : Function0<TriggerInitializeListener> {
    /**
     * Each call constructs a new listener. The cast throws if the key resolves to null or to
     * something other than a CoroutineDispatcher.
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
