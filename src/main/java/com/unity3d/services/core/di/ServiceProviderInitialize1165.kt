/*
 * Builds an AndroidGetWebViewContainerUseCase by resolving its five dependencies from the shared
 * ServicesRegistry. Each dependency is looked up by a ServiceKey made of a name and a class, then
 * cast to the expected type. Every call to invoke constructs a new instance, and
 * ServiceProviderInitialize1170 requests this exact type.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1165(
    private val registry: ServicesRegistry
) : Function0<AndroidGetWebViewContainerUseCase> {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // Kotlin evaluates named arguments in written order, so the two dispatchers, told apart
        // only by the names in their keys, are resolved last. A failing cast throws
        // ClassCastException before the constructor runs.
        return AndroidGetWebViewContainerUseCase(
            context = registry.resolveService(ServiceKey(named = "", clazz = Context::class)) as Context,
            androidWebViewClient = registry.resolveService(ServiceKey(named = "", clazz = AndroidWebViewClient::class)) as AndroidWebViewClient,
            sendWebViewClientErrorDiagnostics = registry.resolveService(ServiceKey(named = "", clazz = SendWebViewClientErrorDiagnostics::class)) as SendWebViewClientErrorDiagnostics,
            mainDispatcher = registry.resolveService(ServiceKey(named = "main_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
            ioDispatcher = registry.resolveService(ServiceKey(named = "default_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}
