/*
 * Builds an AndroidHttpClientProvider directly from six services looked up in the registry,
 * without going through a module instance. Its result has the HttpClientProvider type that
 * resolveHttpClient resolves and then invokes to get an HttpClient.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory

internal class HttpClientProviderFactory(
    private val registry: ServicesRegistry,
) : () -> HttpClientProvider {
    override fun invoke(): HttpClientProvider {
        // The arguments are positional and must stay in this order: ConfigFileFromLocalStorage,
        // AlternativeFlowReader, ISDKDispatchers, SendDiagnosticEvent, Context, then
        // CronetEngineBuilderFactory. Each lookup runs again on every invoke.
        return AndroidHttpClientProvider(
            (registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage),
            (registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader),
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent),
            (registry.resolveService(ServiceKey("", Context::class)) as Context),
            (registry.resolveService(ServiceKey("", CronetEngineBuilderFactory::class)) as CronetEngineBuilderFactory)
        )
    }
}
