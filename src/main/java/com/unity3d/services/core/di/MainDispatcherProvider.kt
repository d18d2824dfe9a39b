/*
 * Supplies a coroutine dispatcher by asking the module instance for its main dispatcher on each
 * invoke.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class MainDispatcherProvider(
    private val moduleInstance: UnityAdsModule,
) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return moduleInstance.mainDispatcher()
    }
}
