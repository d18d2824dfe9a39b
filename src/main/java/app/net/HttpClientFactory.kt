/*
 * Creates an OkHttp client that adds the given interceptors in list order and applies timeouts in
 * seconds, defaulting to 30.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds an HTTP client with the given interceptors and timeouts in seconds.
 */
object HttpClientFactory {

    fun buildClient(
        interceptors: List<Interceptor>,
        connectTimeoutSeconds: Long = 30L,
        readTimeoutSeconds: Long = 30L,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                interceptors.forEach { addInterceptor(it) }
                val unit = TimeUnit.SECONDS
                connectTimeout(connectTimeoutSeconds, unit)
                readTimeout(readTimeoutSeconds, unit)
                // The write timeout reuses readTimeoutSeconds, since there is no separate write
                // parameter.
                writeTimeout(readTimeoutSeconds, unit)
            }
            .build()
    }

}
