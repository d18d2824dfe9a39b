package app.network2

import app.net.HttpClientFactory
import app.network.interceptors.NetworkErrorInterceptor
import okhttp3.OkHttpClient

/**
 * Builds one HTTP client, with the network check interceptor, on first use and keeps it for the
 * life of this holder.
 */
class NetworkApiHolder(
    private val networkCheckInterceptor: NetworkErrorInterceptor,
) {
    private var cachedClient: OkHttpClient? = null

    val httpClient: OkHttpClient
        get() = cachedClient ?: HttpClientFactory.buildClient(listOf(networkCheckInterceptor)).also {
            cachedClient = it
        }

    companion object
}
