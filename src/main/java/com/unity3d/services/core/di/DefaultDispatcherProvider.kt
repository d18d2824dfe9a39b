/*
 * Supplies a coroutine dispatcher by asking the module instance for its default dispatcher on each
 * invoke.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultDispatcherProvider(
    private val moduleInstance: UnityAdsModule,
) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return moduleInstance.defaultDispatcher()
    }
}
