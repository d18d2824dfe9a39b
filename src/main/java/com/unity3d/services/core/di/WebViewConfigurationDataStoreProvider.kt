/*
 * Produces an i_2 of WebViewConfigurationStore, built by the module instance from the registry's
 * Context and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.WebviewConfigurationStore
import kotlinx.coroutines.CoroutineDispatcher
import app.flow.i_2

internal class WebViewConfigurationDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> i_2<WebviewConfigurationStore.WebViewConfigurationStore> {
    override fun invoke(): i_2<WebviewConfigurationStore.WebViewConfigurationStore> {
        // This follows the same lookup pattern as the universal request and IAP providers; only
        // the stored message type and the module method differ.
        return moduleInstance.webViewConfigurationDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}
