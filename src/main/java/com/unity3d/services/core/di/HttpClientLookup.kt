/*
 * Resolves the HttpClientProvider from the registry and suspends while invoking it to obtain an
 * HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient

internal suspend fun resolveHttpClient(
    registry: ServicesRegistry,
): HttpClient {
    val httpClientProviderLazy = registry.resolveService(ServiceKey("", HttpClientProvider::class)) as HttpClientProvider
    // This runs on every call, and nothing in this function caches the client.
    val httpClient = httpClientProviderLazy.invoke()
    return httpClient
}
